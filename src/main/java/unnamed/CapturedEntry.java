package unnamed;

/**
 * State that a suspended function saves in its continuation across a suspension.
 */
public interface CapturedEntry {
}
