package unnamed;

/**
 * Two different items match the title about equally well.
 */
public final class AmbiguousMatch implements ItemMatch {
    public final ListItem first;
    public final ListItem second;

    public AmbiguousMatch(ListItem first, ListItem second) {
        this.first = first;
        this.second = second;
    }
}
