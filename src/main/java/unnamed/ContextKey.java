package unnamed;

/**
 * Key of a context element, compared by identity. {@link #INTERCEPTOR} is the interceptor's key.
 */
public final class ContextKey {
    public static final ContextKey INTERCEPTOR = new ContextKey();
}
