package unnamed;

/**
 * A match outcome of a kind that the USSD run does not know.
 */
public final class IllegalMatchException extends IllegalStateException {
}
