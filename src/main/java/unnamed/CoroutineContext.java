package unnamed;

/**
 * A coroutine context: a set of elements with at most one per key.
 */
public interface CoroutineContext {
    /** This context without the element of that key. */
    CoroutineContext minusKey(ContextKey key);

    /** The element of that key, or null. */
    ContextElement get(ContextKey key);

    /** Folds operation over the elements, innermost first, starting from initial. */
    Object fold(Object initial, FoldOperation operation);

    /** This context with the elements of context added; an added element replaces one of its key. */
    default CoroutineContext plus(CoroutineContext context) {
        return (CoroutineContext) context.fold(this, new BinaryOperationFunction(1));
    }
}
