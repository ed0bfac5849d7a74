package unnamed;

/**
 * The answer to one method-channel call: success with a value, or an error.
 */
public interface ResultCallback {
    void success(Object result);

    void error(String code, String message, Object details);

    /** Answers the call with result; the same as success. */
    default void onResult(Object result) {
        success(result);
    }
}
