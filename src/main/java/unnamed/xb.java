package unnamed;

/**
 * The interceptor element, keyed by {@link e3#j}.
 */
public interface xb extends sb {
    @Override
    default e3 getKey() {
        return e3.j;
    }
}
