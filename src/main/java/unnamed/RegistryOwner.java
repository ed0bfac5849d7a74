package unnamed;

import android.os.Bundle;

/**
 * Owns a saved-state registry.
 */
public final class RegistryOwner {
    public final Registry registry;

    public RegistryOwner(Registry registry) {
        this.registry = registry;
    }

    /** A registry that state is restored into. */
    public interface Registry {
        void restoreState(Bundle savedState);
    }
}
