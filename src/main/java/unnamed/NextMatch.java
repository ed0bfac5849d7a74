package unnamed;

import java.util.function.UnaryOperator;
import java.util.regex.Matcher;

/**
 * The step of a match sequence: the next match after a given one, on a matcher of its own, or
 * null. After an empty match the search starts one character further on.
 */
public final class NextMatch implements UnaryOperator<MatchItem> {
    public static final NextMatch INSTANCE = new NextMatch();

    private NextMatch() {
    }

    @Override
    public MatchItem apply(MatchItem previous) {
        Matcher last = previous.matcher;
        int from = last.end() == last.start() ? last.end() + 1 : last.end();
        if (from > previous.input.length()) {
            return null;
        }
        Matcher matcher = last.pattern().matcher(previous.input);
        return matcher.find(from) ? new MatchItem(matcher, previous.input) : null;
    }
}
