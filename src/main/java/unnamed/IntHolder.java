package unnamed;

/**
 * An int shared between a request's callbacks.
 */
public final class IntHolder {
    public int value;
}
