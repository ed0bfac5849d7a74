package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsCompatImpl {
    public static final WindowInsetsCompat3 CONSUMED_EMPTY;
    public final WindowInsetsCompat3 host;

    static {
        // Build an empty instance with the builder matching the running SDK, then consume it fully.
        int sdk = Build.VERSION.SDK_INT;
        // The newest builder is checked first and the first matching threshold wins. SDK 33 gets
        // Api31InsetsBuilder, and anything below 29 gets InsetsBuilder.
        CONSUMED_EMPTY = (sdk >= 36 ? new Api36InsetsBuilder()
                : sdk >= 35 ? new Api35InsetsBuilder()
                : sdk >= 34 ? new Api34InsetsBuilder() : sdk >= 31 ? new Api31InsetsBuilder()
                : sdk >= 30 ? new Api30InsetsBuilder() : sdk >= 29 ? new Api29InsetsBuilder() : new InsetsBuilder()).build().impl
                .consumeDisplayCutout().impl.consumeStableInsets().impl.consumeSystemWindowInsets();
    }

    public WindowInsetsCompatImpl(WindowInsetsCompat3 insets) {
        this.host = insets;
    }

    public WindowInsetsCompat3 consumeDisplayCutout() {
        return this.host;
    }

    public WindowInsetsCompat3 consumeStableInsets() {
        return this.host;
    }

    public WindowInsetsCompat3 consumeSystemWindowInsets() {
        return this.host;
    }

    public void copyRootViewBounds(View view) {
    }

    public List<Rect> e(int type) {
        return Collections.EMPTY_LIST;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WindowInsetsCompatImpl)) {
            return false;
        }
        WindowInsetsCompatImpl other = (WindowInsetsCompatImpl) o;
        // equals and hashCode use the same five accessors. An override of any of them changes
        // both, which keeps them consistent.
        return isRound() == other.isRound() && isConsumed() == other.isConsumed() && Objects.equals(getSystemWindowInsets(), other.getSystemWindowInsets()) && Objects.equals(getStableInsets(), other.getStableInsets()) && Objects.equals(getDisplayCutout(), other.getDisplayCutout());
    }

    public List<Rect> f(int type) {
        return Collections.EMPTY_LIST;
    }

    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public InsetsCompat h() {
        return getSystemWindowInsets();
    }

    @Override
    public int hashCode() {
        return Objects.hash(Boolean.valueOf(isRound()), Boolean.valueOf(isConsumed()), getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }

    public InsetsCompat getStableInsets() {
        return InsetsCompat.NONE;
    }

    public InsetsCompat j() {
        return getSystemWindowInsets();
    }

    public InsetsCompat getSystemWindowInsets() {
        return InsetsCompat.NONE;
    }

    public InsetsCompat l() {
        return getSystemWindowInsets();
    }

    public void m(View view) {
    }

    public void n() {
    }

    /**
     * The offsets are ignored, and the shared CONSUMED_EMPTY instance is always returned.
     */
    public WindowInsetsCompat3 inset(int left, int top, int right, int bottom) {
        return CONSUMED_EMPTY;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    /**
     * Every type mask reports true at this level.
     */
    public boolean isVisible(int typeMask) {
        return true;
    }

    public void s(DisplayCutoutCompat displayCutout) {
    }

    public void t(InsetsCompat[] stableInsets) {
    }

    public void u(WindowInsetsCompat3 rootInsets) {
    }

    public void v(InsetsCompat systemInsets) {
    }

    public void w(int visibility) {
    }

    public void x(Rect[][] boundingRects) {
    }

    public void y(Rect[][] safeBoundingRects) {
    }
}
