package unnamed;

/**
 * Send title (a menu number); desc describes the chosen item, moved tells whether its saved words
 * are now under another number.
 */
public final class Advance implements MatchResult {
    public final String title;
    public final String desc;
    public final boolean moved;

    public Advance(String title, String desc, boolean moved) {
        this.title = title;
        this.desc = desc;
        this.moved = moved;
    }
}
