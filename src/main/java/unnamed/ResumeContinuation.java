/*
 * Drives a suspending call across resumptions: invokeSuspend stores the incoming result, flags
 * label, and calls function again with null and this continuation as arguments.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public CoroutineState state;
    public DispatchTarget target;
    public int savedInt;
    public final Arguments function;

    public ResumeContinuation(Arguments function, ContinuationImpl completion) {
        super(completion);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.function.invoke(null, this);
    }
}
