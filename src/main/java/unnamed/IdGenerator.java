package unnamed;

/**
 * Builds ids and messages from a text and a number, and closes resources.
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    /** Closes the resource. */
    public static void closeResource(AutoCloseable resource) throws Exception {
        resource.close();
    }

    /** Returns the text followed by the number. */
    public static String concat(String text, int number) {
        return text + number;
    }
}
