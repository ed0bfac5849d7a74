package unnamed;

/**
 * A USSD request's timeout: unless the request is done, completes the call with an error.
 */
public final class TimeoutTask implements Runnable {
    public final FlagHolder done;
    public final ResultCallback result;

    public TimeoutTask(FlagHolder done, ResultCallback result, int kind) {
        this.done = done;
        this.result = result;
    }

    @Override
    public void run() {
        if (done.value) {
            return;
        }
        done.value = true;
        result.error("timeout", "No USSD reply came within 30 seconds.", null);
    }
}
