package unnamed;

/**
 * A numbered menu item: its number and its text.
 */
public final class ListItem {
    public final String number;
    public final String text;

    public ListItem(String number, String text) {
        this.number = number;
        this.text = text;
    }

    /** The item as it reads on a menu, for example "3. Daily 1GB". */
    @Override
    public String toString() {
        return number + ". " + text;
    }
}
