package unnamed;

/**
 * A context element, which is also the context holding just itself.
 */
public interface ContextElement extends CoroutineContext {
    ContextKey getKey();

    @Override
    default CoroutineContext minusKey(ContextKey key) {
        return getKey() == key ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    default ContextElement get(ContextKey key) {
        return getKey() == key ? this : null;
    }

    @Override
    default Object fold(Object initial, FoldOperation operation) {
        return operation.apply(initial, this);
    }
}
