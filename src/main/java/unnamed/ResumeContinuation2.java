package unnamed;

public final class ResumeContinuation2 extends qb {
    public SessionCallback pendingCall;
    public int resumeState;
    public Object pendingResult;
    public final SessionCallback owner;

    public ResumeContinuation2(SessionCallback session, qb options) {
        super(options);
        this.owner = session;
    }

    /**
     * The resumed result is kept in pendingResult for execute to read back.
     */
    @Override
    public final Object k(Object result) {
        this.pendingResult = result;
        // Flag the state so the suspended call resumes instead of starting over.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
