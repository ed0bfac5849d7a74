package unnamed;

/**
 * A handle on a class.
 */
public final class ClassHandle {
    public final Class<?> type;

    public ClassHandle(Class<?> type) {
        this.type = type;
    }
}
