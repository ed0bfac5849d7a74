package unnamed;

/**
 * How a saved step resolves on the current menu: Advance, Missing or Ambiguous.
 */
public interface MatchResult {
}
