package unnamed;

/**
 * Two menu items look like the saved words.
 */
public final class Ambiguous implements MatchResult {
    public final String word;
    public final ListItem first;
    public final ListItem second;

    public Ambiguous(String word, ListItem first, ListItem second) {
        this.word = word;
        this.first = first;
        this.second = second;
    }
}
