package unnamed;

/**
 * A suspend call that a {@link ResumeContinuation2} re-enters with itself.
 */
public interface SessionCallback {
    Object execute(ResumeContinuation2 continuation);
}
