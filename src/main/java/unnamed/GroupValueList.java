package unnamed;

import java.util.regex.Matcher;

/**
 * The group texts of one match.
 */
public final class GroupValueList {
    private final Matcher matcher;

    public GroupValueList(Matcher matcher) {
        this.matcher = matcher;
    }

    /** Group index's text, or null when the group took no part in the match. */
    public String get(int index) {
        return matcher.group(index);
    }
}
