package unnamed;

/**
 * The saved menu words are no longer on the menu.
 */
public final class Missing implements MatchResult {
    public final String word;

    public Missing(String word) {
        this.word = word;
    }
}
