package unnamed;

/**
 * Key of a context element, compared by identity. {@link #j} is the interceptor's key.
 */
public final class e3 {
    public static final e3 j = new e3();
}
