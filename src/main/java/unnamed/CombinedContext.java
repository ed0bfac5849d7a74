/*
 * Forms a linked chain in which each node adds one element on top of left. get and minusKey check
 * the outermost element first and then recurse inward, while fold starts at the innermost element
 * and works outward.
 */
package unnamed;

/**
 * A combined context: element outermost, added onto the context left.
 */
public final class CombinedContext implements CoroutineContext {
    public final ContextElement element;
    public final CoroutineContext left;

    public CombinedContext(ContextElement element, CoroutineContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        if (element.getKey() == key) {
            return left;
        }
        CoroutineContext rest = left.minusKey(key);
        // If the key was absent further in, this node is returned unchanged rather than rebuilt.
        if (rest == left) {
            return this;
        }
        // Dropping the only other element leaves just element, which is a context by itself, so no
        // wrapper node is needed.
        return rest == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(element, rest);
    }

    @Override
    public ContextElement get(ContextKey key) {
        return element.getKey() == key ? element : left.get(key);
    }

    @Override
    public Object fold(Object initial, FoldOperation operation) {
        return operation.apply(left.fold(initial, operation), element);
    }
}
