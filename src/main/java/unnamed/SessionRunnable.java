package unnamed;

/**
 * A USSD session's overall timeout: ends the session because no reply came in time.
 */
public final class SessionRunnable implements Runnable {
    public final UssdSession session;

    public SessionRunnable(UssdSession session, int kind) {
        this.session = session;
    }

    @Override
    public void run() {
        session.onUssdReply("No USSD reply came in time.");
    }
}
