package unnamed;

/**
 * One item matches the title best.
 */
public final class SingleMatch implements ItemMatch {
    public final ListItem item;

    public SingleMatch(ListItem item) {
        this.item = item;
    }
}
