package unnamed;

/**
 * TEMPORARY plain form; issue 6 owns it.
 */
public final class IdGenerator {
    public static void closeResource(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    public static String concat(String text, int number) {
        return text + number;
    }
}
