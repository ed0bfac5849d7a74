package unnamed;

/**
 * A context element, which is also the context holding just itself.
 */
public interface sb extends ub {
    e3 getKey();

    @Override
    default ub o(e3 key) {
        return getKey() == key ? og.h : this;
    }

    @Override
    default sb j(e3 key) {
        return getKey() == key ? this : null;
    }

    @Override
    default Object fold(Object initial, eo operation) {
        return operation.e(initial, this);
    }
}
