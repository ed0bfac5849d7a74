package unnamed;

/**
 * Accumulator that the default fold step passes on unchanged.
 */
public final class UnchangedAccumulator {
}
