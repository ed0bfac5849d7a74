package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Compat window insets: holds its implementation {@link #impl}, chosen for the running SDK and the
 * platform insets it is built from.
 */
public class WindowInsetsCompat3 {
    public final WindowInsetsCompatImpl impl;

    /** Builds the compat insets over {@code insets}; without platform insets the base impl answers. */
    public WindowInsetsCompat3(WindowInsets insets) {
        if (insets == null) {
            this.impl = new WindowInsetsCompatImpl(this);
        } else if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new Api30WindowInsets(this, insets);
        } else {
            this.impl = new WindowInsetsImpl(this, insets);
        }
    }

    /** Wraps platform insets; with a view, its root view's bounds are copied into the result. */
    public static WindowInsetsCompat3 wrap(WindowInsets insets, View view) {
        WindowInsetsCompat3 compat = new WindowInsetsCompat3(insets);
        if (view != null) {
            compat.impl.copyRootViewBounds(view.getRootView());
        }
        return compat;
    }
}
