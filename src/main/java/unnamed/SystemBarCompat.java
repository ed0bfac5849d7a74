/*
 * Both methods pass the flag straight to Window.setDecorFitsSystemWindows, a platform call added
 * in API 30, so neither does anything SDK-specific itself.
 */
package unnamed;

import android.view.Window;

/**
 * The decor-fits-system-windows switch through the platform, API 30 and 35.
 */
public final class SystemBarCompat {
    private SystemBarCompat() {
    }

    public static void setLightBarsApi30(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }

    public static void setLightBarsApi35(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
