package unnamed;

public final class ResumeContinuation2 extends ContinuationImpl {
    public SessionCallback pendingCall;
    public int resumeState;
    public Object pendingResult;
    public final SessionCallback owner;

    public ResumeContinuation2(SessionCallback session, ContinuationImpl options) {
        super(options);
        this.owner = session;
    }

    /**
     * The resumed result is kept in pendingResult for execute to read back.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingResult = result;
        // Flag the state so the suspended call resumes instead of starting over.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
