package unnamed;

/**
 * A suspend function that a {@link SuspendContinuation} re-enters with itself.
 */
public interface SuspendFunction {
    Object invoke(Object arg, SuspendContinuation continuation);
}
