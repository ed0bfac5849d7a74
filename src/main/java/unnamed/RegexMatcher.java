package unnamed;

import java.util.function.Supplier;
import java.util.regex.Matcher;

/**
 * The seed of a match sequence: the first match of a pattern in a text, or null.
 */
public final class RegexMatcher implements Supplier<MatchItem> {
    private final RegexPattern pattern;
    private final CharSequence input;

    public RegexMatcher(RegexPattern pattern, CharSequence input) {
        this.pattern = pattern;
        this.input = input;
    }

    @Override
    public MatchItem get() {
        Matcher matcher = pattern.compiled.matcher(input);
        return matcher.find() ? new MatchItem(matcher, input) : null;
    }
}
