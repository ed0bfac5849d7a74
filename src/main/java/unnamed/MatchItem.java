package unnamed;

import java.util.regex.Matcher;

/**
 * One match of a pattern in a text. The matcher is this match's own and stays at it.
 */
public final class MatchItem {
    public final Matcher matcher;
    public final CharSequence input;

    public MatchItem(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /** The texts of this match's groups, group 0 being the whole match. */
    public GroupValueList getGroups() {
        return new GroupValueList(matcher);
    }
}
