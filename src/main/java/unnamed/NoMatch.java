package unnamed;

/**
 * No item matches the title.
 */
public final class NoMatch implements ItemMatch {
    public static final NoMatch INSTANCE = new NoMatch();

    private NoMatch() {
    }
}
