package unnamed;

/**
 * The outcome of matching a title against menu items: NoMatch, SingleMatch or AmbiguousMatch.
 */
public interface ItemMatch {
}
