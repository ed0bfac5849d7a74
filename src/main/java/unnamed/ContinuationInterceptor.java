package unnamed;

/**
 * The interceptor element, keyed by {@link ContextKey#INTERCEPTOR}.
 */
public interface ContinuationInterceptor extends ContextElement {
    @Override
    default ContextKey getKey() {
        return ContextKey.INTERCEPTOR;
    }
}
