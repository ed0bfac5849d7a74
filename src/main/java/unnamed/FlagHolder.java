package unnamed;

/**
 * A boolean shared between a request's callbacks.
 */
public final class FlagHolder {
    public boolean value;
}
