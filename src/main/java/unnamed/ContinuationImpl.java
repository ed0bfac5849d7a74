package unnamed;

/**
 * Base of a suspended function's continuation: holds the continuation to complete and resumes
 * through {@link #invokeSuspend}.
 */
public abstract class ContinuationImpl {
    public final ContinuationImpl completion;

    protected ContinuationImpl(ContinuationImpl completion) {
        this.completion = completion;
    }

    /** Resumes the function with result; returns what the function returns. */
    public abstract Object invokeSuspend(Object result);
}
