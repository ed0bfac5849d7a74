package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Compat insets implementation over platform {@link WindowInsets}: answers roundness, consumption,
 * system window and stable insets, the display cutout and the consumed copies from them.
 */
public class WindowInsetsImpl extends WindowInsetsCompatImpl {
    protected final WindowInsets platformInsets;

    public WindowInsetsImpl(WindowInsetsCompat3 compatInsets, WindowInsets platformInsets) {
        super(compatInsets);
        this.platformInsets = platformInsets;
    }

    @Override
    public WindowInsetsCompat3 consumeDisplayCutout() {
        return WindowInsetsCompat3.wrap(platformInsets.consumeDisplayCutout(), null);
    }

    @Override
    public WindowInsetsCompat3 consumeStableInsets() {
        return WindowInsetsCompat3.wrap(platformInsets.consumeStableInsets(), null);
    }

    @Override
    public WindowInsetsCompat3 consumeSystemWindowInsets() {
        return WindowInsetsCompat3.wrap(platformInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public DisplayCutoutCompat getDisplayCutout() {
        DisplayCutout cutout = platformInsets.getDisplayCutout();
        return cutout == null ? null : new DisplayCutoutCompat(cutout);
    }

    @Override
    public InsetsCompat getStableInsets() {
        return new InsetsCompat(platformInsets.getStableInsetLeft(), platformInsets.getStableInsetTop(),
                platformInsets.getStableInsetRight(), platformInsets.getStableInsetBottom());
    }

    @Override
    public InsetsCompat getSystemWindowInsets() {
        return new InsetsCompat(platformInsets.getSystemWindowInsetLeft(), platformInsets.getSystemWindowInsetTop(),
                platformInsets.getSystemWindowInsetRight(), platformInsets.getSystemWindowInsetBottom());
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public boolean isRound() {
        return platformInsets.isRound();
    }

    /** Insets of the compat types in {@code typeMask}; none before the platform's per-type query (API 30). */
    public InsetsCompat getInsets(int typeMask) {
        return InsetsCompat.NONE;
    }

    /** Like {@link #getInsets(int)}, whether or not the types are visible. */
    public InsetsCompat getInsetsIgnoringVisibility(int typeMask) {
        return InsetsCompat.NONE;
    }
}
