package unnamed;

/**
 * A value shared between a request's callbacks.
 */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
