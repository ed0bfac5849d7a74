package unnamed;

/**
 * A two-argument fold step: takes the accumulator and the next context element, returns the new
 * accumulator.
 */
public interface eo {
    Object e(Object acc, Object element);
}
