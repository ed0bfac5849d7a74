package unnamed;

/**
 * A suspend function that a {@link ResumeContinuation} re-enters with itself.
 */
public interface Arguments {
    Object invoke(Object arg, ResumeContinuation continuation);
}
