package unnamed;

/**
 * A combined context: element outermost, added onto the context left.
 */
public final class ga implements ub {
    public final sb element;
    public final ub left;

    public ga(sb element, ub left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public ub o(e3 key) {
        if (element.getKey() == key) {
            return left;
        }
        ub rest = left.o(key);
        if (rest == left) {
            return this;
        }
        return rest == og.h ? element : new ga(element, rest);
    }

    @Override
    public sb j(e3 key) {
        return element.getKey() == key ? element : left.j(key);
    }

    @Override
    public Object fold(Object initial, eo operation) {
        return operation.e(left.fold(initial, operation), element);
    }
}
