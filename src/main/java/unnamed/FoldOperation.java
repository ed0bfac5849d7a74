package unnamed;

/**
 * A two-argument fold step: takes the accumulator and the next context element, returns the new
 * accumulator.
 */
public interface FoldOperation {
    Object apply(Object acc, Object element);
}
