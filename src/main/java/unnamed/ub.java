package unnamed;

/**
 * A coroutine context: a set of elements with at most one per key.
 */
public interface ub {
    /** This context without the element of that key. */
    ub o(e3 key);

    /** The element of that key, or null. */
    sb j(e3 key);

    /** Folds operation over the elements, innermost first, starting from initial. */
    Object fold(Object initial, eo operation);

    /** This context with the elements of context added; an added element replaces one of its key. */
    default ub h(ub context) {
        return (ub) context.fold(this, new BinaryOperationFunction(1));
    }
}
