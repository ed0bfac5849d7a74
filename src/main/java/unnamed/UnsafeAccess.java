package unnamed;

/**
 * Raw array writes for the codec's unsafe path.
 */
public final class UnsafeAccess {
    private UnsafeAccess() {
    }

    /** Stores value at position of the array. */
    public static void putByte(byte[] array, long position, byte value) {
        array[(int) position] = value;
    }
}
