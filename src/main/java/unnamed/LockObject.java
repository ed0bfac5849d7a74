package unnamed;

/**
 * The object a CloseableRegistry synchronizes on; the number tells such objects apart.
 */
public final class LockObject {
    public final int id;

    public LockObject(int id) {
        this.id = id;
    }
}
