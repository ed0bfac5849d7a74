package unnamed;

import android.view.WindowInsets;

/**
 * Adds nothing to WindowInsetsBase; host and insets go straight to it.
 */
public class InsetsWrapper extends WindowInsetsBase {
    public InsetsWrapper(final InsetsHost insetsHost, final WindowInsets windowInsets) {
        super(insetsHost, windowInsets);
    }
}
