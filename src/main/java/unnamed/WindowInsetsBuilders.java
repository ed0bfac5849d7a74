/*
 * Static helpers that create platform WindowInsets.Builder objects, either empty or seeded from
 * existing insets, and set system-window or stable insets on them.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class WindowInsetsBuilders {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder copyBuilder(WindowInsets windowInsets) {
        // The builder starts from the given insets, so any value that is not set afterwards keeps
        // the source's value.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
