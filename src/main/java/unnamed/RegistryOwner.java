package unnamed;

import android.os.Bundle;

/**
 * Owns a saved-state registry.
 */
public final class RegistryOwner {
    public final Registry registry = new Registry();

    /** A registry that keeps the state restored into it. */
    public static final class Registry {
        public Bundle restoredState;

        public void restoreState(Bundle savedState) {
            restoredState = savedState;
        }
    }
}
