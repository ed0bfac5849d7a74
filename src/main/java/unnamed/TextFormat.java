package unnamed;

/**
 * Text templating and quoting for messages.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /** The text with every placeholder replaced by value. */
    public static String fill(String text, String placeholder, String value) {
        return text.replace(placeholder, value);
    }

    /** The text in double quotes. */
    public static String quote(String text) {
        return "\"" + text + "\"";
    }
}
