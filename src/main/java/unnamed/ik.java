package unnamed;

/**
 * The object a CloseableRegistry synchronizes on; the number tells such objects apart.
 */
public final class ik {
    public final int id;

    public ik(int id) {
        this.id = id;
    }
}
