package unnamed;

/**
 * UTF-8 byte tests.
 */
public final class Utf8Bytes {
    private Utf8Bytes() {
    }

    /** True unless the byte has the continuation form 10xxxxxx. */
    public static boolean isNotTrailingByte(byte b) {
        return b > -65;
    }
}
