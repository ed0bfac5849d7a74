package unnamed;

import android.view.WindowInsets;

/**
 * Adds nothing to WindowInsetsImpl; host and insets go straight to it.
 */
public class InsetsWrapper extends WindowInsetsImpl {
    public InsetsWrapper(final WindowInsetsCompat3 insetsHost, final WindowInsets windowInsets) {
        super(insetsHost, windowInsets);
    }
}
