package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The project's string helpers. Whitespace means Java whitespace or a Unicode space character.
 */
public final class StringUtils {
    private static final Pattern LINE_BREAK = Pattern.compile("\r\n|\n|\r");

    private StringUtils() {
    }

    private static boolean isSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** True when the text is empty or holds only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isSpace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && isSpace(text.charAt(start))) {
            start++;
        }
        while (end > start && isSpace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /** True when part occurs in text. */
    public static boolean contains(CharSequence text, CharSequence part) {
        return text.toString().contains(part);
    }

    /** The text's lines, split at \r\n, \n or \r. */
    public static List<String> splitWords(CharSequence text) {
        return Arrays.asList(LINE_BREAK.split(text, -1));
    }

    /** The first length characters of text, or all of it when shorter. */
    public static String truncate(String text, int length) {
        return text.length() <= length ? text : text.substring(0, length);
    }

    /** The last 9 characters of text, or all of it when shorter. */
    public static String tail(String text) {
        return text.substring(Math.max(0, text.length() - 9));
    }

    /** The pieces of text between occurrences of separator. */
    public static List<String> split(CharSequence text, String separator) {
        List<String> pieces = new ArrayList<>();
        String value = text.toString();
        int start = 0;
        int found;
        while ((found = value.indexOf(separator, start)) >= 0) {
            pieces.add(value.substring(start, found));
            start = found + separator.length();
        }
        pieces.add(value.substring(start));
        return pieces;
    }
}
