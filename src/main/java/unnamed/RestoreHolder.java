package unnamed;

import android.os.Bundle;

/**
 * A bundle waiting to be restored into its owner's registry by DispatchRunnable kind 7.
 */
public final class RestoreHolder {
    public final RegistryOwner registryOwner;
    public Bundle savedState;

    public RestoreHolder(RegistryOwner registryOwner, Bundle savedState) {
        this.registryOwner = registryOwner;
        this.savedState = savedState;
    }
}
