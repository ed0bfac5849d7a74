package unnamed;

import java.util.Map;

/**
 * The arguments of one method-channel call, by name.
 */
public final class MethodArgs {
    private final Map<String, ?> values;

    public MethodArgs(Map<String, ?> values) {
        this.values = values;
    }

    /** The named argument's value, or null when it is missing. */
    public Object argument(String key) {
        return values.get(key);
    }
}
