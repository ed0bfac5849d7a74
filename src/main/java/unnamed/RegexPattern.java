/*
 * Compiles once at construction; an invalid expression throws PatternSyntaxException there.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * A compiled regular expression.
 */
public final class RegexPattern {
    public final Pattern compiled;

    public RegexPattern(String regex) {
        this.compiled = Pattern.compile(regex);
    }
}
