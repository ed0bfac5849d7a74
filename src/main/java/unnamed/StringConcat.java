package unnamed;

/**
 * String concatenation.
 */
public final class StringConcat {
    private StringConcat() {
    }

    /** The parts joined with nothing between them. */
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
