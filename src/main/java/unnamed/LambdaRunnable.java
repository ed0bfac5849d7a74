package unnamed;

/**
 * A USSD session's first-menu watchdog: ends the session with an error when no USSD field was
 * seen.
 */
public final class LambdaRunnable implements Runnable {
    public final UssdSession session;

    public LambdaRunnable(int kind, UssdSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (!session.inputSeen) {
            session.finish("No USSD menu appeared after dialling.", null, false);
        }
    }
}
