/*
 * The context with no elements, where the recursion of CombinedContext ends: every lookup misses,
 * removal leaves it unchanged, and fold returns its start value.
 */
package unnamed;

/**
 * The empty context; {@link #INSTANCE} is its only instance.
 */
public final class EmptyCoroutineContext implements CoroutineContext {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public Object fold(Object initial, FoldOperation operation) {
        // With no elements, initial comes back untouched.
        return initial;
    }
}
