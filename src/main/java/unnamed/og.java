package unnamed;

/**
 * The empty context; {@link #h} is its only instance.
 */
public final class og implements ub {
    public static final og h = new og();

    private og() {
    }

    @Override
    public ub o(e3 key) {
        return this;
    }

    @Override
    public sb j(e3 key) {
        return null;
    }

    @Override
    public Object fold(Object initial, eo operation) {
        return initial;
    }
}
