package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public CapturedState L$3;
    public CapturedEntry L$4;
    public final SuspendFunction this$0;
    public Object result;
    public int label;

    public SuspendContinuation(SuspendFunction suspendFunction, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering invoke with this continuation. The lower
        // bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
