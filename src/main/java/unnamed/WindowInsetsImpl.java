package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Compat insets implementation over platform {@link WindowInsets}: answers roundness, consumption,
 * system window and stable insets, the display cutout and the consumed copies from them.
 */
public class WindowInsetsImpl extends fe0 {
    protected final WindowInsets platformInsets;

    public WindowInsetsImpl(WindowInsetsCompat3 compatInsets, WindowInsets platformInsets) {
        super(compatInsets);
        this.platformInsets = platformInsets;
    }

    @Override
    public WindowInsetsCompat3 a() {
        return WindowInsetsCompat3.wrap(platformInsets.consumeDisplayCutout(), null);
    }

    @Override
    public WindowInsetsCompat3 b() {
        return WindowInsetsCompat3.wrap(platformInsets.consumeStableInsets(), null);
    }

    @Override
    public WindowInsetsCompat3 c() {
        return WindowInsetsCompat3.wrap(platformInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public DisplayCutoutCompat g() {
        DisplayCutout cutout = platformInsets.getDisplayCutout();
        return cutout == null ? null : new DisplayCutoutCompat(cutout);
    }

    @Override
    public InsetsCompat i() {
        return new InsetsCompat(platformInsets.getStableInsetLeft(), platformInsets.getStableInsetTop(),
                platformInsets.getStableInsetRight(), platformInsets.getStableInsetBottom());
    }

    @Override
    public InsetsCompat k() {
        return new InsetsCompat(platformInsets.getSystemWindowInsetLeft(), platformInsets.getSystemWindowInsetTop(),
                platformInsets.getSystemWindowInsetRight(), platformInsets.getSystemWindowInsetBottom());
    }

    @Override
    public boolean p() {
        return platformInsets.isConsumed();
    }

    @Override
    public boolean q() {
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
