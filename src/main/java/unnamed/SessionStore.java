package unnamed;

/**
 * Holds the app's sessions (UssdController.sessions); nothing reads it yet.
 */
public final class SessionStore {
}
