/*
 * Wraps a platform WindowInsets and answers inset and visibility queries on it. Each query
 * converts the library's type mask with InsetsTypes.toPlatform, and inset results are wrapped back
 * with InsetsCompat.fromPlatform.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class Api30WindowInsets extends WindowInsetsImpl {

    /**
     * A shared instance built from the platform's CONSUMED insets, with null passed as the second
     * argument to wrap.
     */
    public static final WindowInsetsCompat3 CONSUMED = WindowInsetsCompat3.wrap(WindowInsets.CONSUMED, null);

    public Api30WindowInsets(WindowInsetsCompat3 windowInsetsCompat3, WindowInsets windowInsets) {
        super(windowInsetsCompat3, windowInsets);
    }

    @Override
    public InsetsCompat getInsets(int i) {
        return InsetsCompat.fromPlatform(platformInsets.getInsets(InsetsTypes.toPlatform(i)));
    }

    @Override
    public InsetsCompat getInsetsIgnoringVisibility(int i) {
        return InsetsCompat.fromPlatform(platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatform(i)));
    }

    @Override
    public void copyRootViewBounds(View view) {
    }

    @Override
    public boolean isVisible(int i) {
        return platformInsets.isVisible(InsetsTypes.toPlatform(i));
    }
}
