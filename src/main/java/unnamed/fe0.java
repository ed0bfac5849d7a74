package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class fe0 {
    public static final WindowInsetsCompat3 b;
    public final WindowInsetsCompat3 a;

    static {
        // Build an empty instance with the builder matching the running SDK, then consume it fully.
        int sdk = Build.VERSION.SDK_INT;
        // The newest builder is checked first and the first matching threshold wins. SDK 33 gets
        // qd0, and anything below 29 gets nd0.
        b = (sdk >= 36 ? new td0()
                : sdk >= 35 ? new sd0()
                : sdk >= 34 ? new rd0() : sdk >= 31 ? new qd0() : sdk >= 30 ? new pd0() : sdk >= 29 ? new od0() : new nd0()).b().a
                .a().a.b().a.c();
    }

    public fe0(WindowInsetsCompat3 insets) {
        this.a = insets;
    }

    public WindowInsetsCompat3 a() {
        return this.a;
    }

    public WindowInsetsCompat3 b() {
        return this.a;
    }

    public WindowInsetsCompat3 c() {
        return this.a;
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
        if (!(o instanceof fe0)) {
            return false;
        }
        fe0 other = (fe0) o;
        // equals and hashCode use the same five accessors. An override of any of them changes
        // both, which keeps them consistent.
        return q() == other.q() && p() == other.p() && Objects.equals(k(), other.k()) && Objects.equals(i(), other.i()) && Objects.equals(g(), other.g());
    }

    public List<Rect> f(int type) {
        return Collections.EMPTY_LIST;
    }

    public DisplayCutoutCompat g() {
        return null;
    }

    public InsetsCompat h() {
        return k();
    }

    @Override
    public int hashCode() {
        return Objects.hash(Boolean.valueOf(q()), Boolean.valueOf(p()), k(), i(), g());
    }

    public InsetsCompat i() {
        return InsetsCompat.NONE;
    }

    public InsetsCompat j() {
        return k();
    }

    public InsetsCompat k() {
        return InsetsCompat.NONE;
    }

    public InsetsCompat l() {
        return k();
    }

    public void m(View view) {
    }

    public void n() {
    }

    /**
     * The offsets are ignored, and the shared instance b is always returned.
     */
    public WindowInsetsCompat3 o(int left, int top, int right, int bottom) {
        return b;
    }

    public boolean p() {
        return false;
    }

    public boolean q() {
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
