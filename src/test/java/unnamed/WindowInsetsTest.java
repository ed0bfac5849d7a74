/*
 * Robolectric tests check the compat window-insets wrappers against platform WindowInsets built
 * through WindowInsetsBuilders. They cover the shared consumed-empty instance, per-type mask
 * lookups on the API 30 path, and value-based equals and hashCode. The systemInsets helper
 * produces platform insets that differ only in their top system inset and round flag, so each
 * equality case changes one value at a time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsets.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsTest {
    private static WindowInsets systemInsets(int top, boolean round) {
        WindowInsets.Builder builder = WindowInsetsBuilders.newBuilder().setRound(round);
        WindowInsetsBuilders.setSystemInsets(builder, Insets.of(0, top, 0, 0));
        return builder.build();
    }

    @Test
    public void sharedEmptyInsetsAreFullyConsumed() {
        // CONSUMED_EMPTY is backed by Api30WindowInsets and reports InsetsCompat.NONE as its
        // system window insets.
        assertTrue(WindowInsetsCompatImpl.CONSUMED_EMPTY.impl instanceof Api30WindowInsets);
        assertTrue(WindowInsetsCompatImpl.CONSUMED_EMPTY.impl.isConsumed());
        assertEquals(InsetsCompat.NONE, WindowInsetsCompatImpl.CONSUMED_EMPTY.impl.getSystemWindowInsets());
        assertTrue(Api30WindowInsets.CONSUMED.impl.isConsumed());
        WindowInsetsCompatImpl set = new WindowInsetsCompat3(systemInsets(50, false)).impl;
        assertFalse(set.isConsumed());
        // Each consume call returns a new wrapper, reached through .impl. After cutout, stable and
        // system-window insets are consumed in turn, the result is consumed, although set itself
        // was not.
        assertTrue(set.consumeDisplayCutout().impl.consumeStableInsets().impl.consumeSystemWindowInsets().impl.isConsumed());
    }

    @Test
    public void api30AnswersCompatMasksFromPlatform() {
        // Status bars are visible with a 50 top inset. Navigation bars are hidden, with an 80
        // bottom inset recorded only in the ignoring-visibility values.
        WindowInsets platform = WindowInsetsBuilders.newBuilder()
                .setInsets(Type.statusBars(), Insets.of(0, 50, 0, 0))
                .setInsetsIgnoringVisibility(Type.statusBars(), Insets.of(0, 50, 0, 0))
                .setInsetsIgnoringVisibility(Type.navigationBars(), Insets.of(0, 0, 0, 80))
                .setVisible(Type.statusBars(), true)
                .setVisible(Type.navigationBars(), false)
                .build();
        Api30WindowInsets insets = (Api30WindowInsets) WindowInsetsCompat3.wrap(platform, null).impl;
        int bars = InsetsTypes.STATUS_BARS | InsetsTypes.NAVIGATION_BARS;
        assertEquals(new InsetsCompat(0, 50, 0, 0), insets.getInsets(InsetsTypes.STATUS_BARS));
        // With both types in the mask, only the visible status bar counts, giving (0,50,0,0).
        // Ignoring visibility merges both types into (0,50,0,80).
        assertEquals(new InsetsCompat(0, 50, 0, 0), insets.getInsets(bars));
        assertEquals(new InsetsCompat(0, 50, 0, 80), insets.getInsetsIgnoringVisibility(bars));
        WindowInsetsCompatImpl impl = insets;
        assertTrue(impl.isVisible(InsetsTypes.STATUS_BARS));
        assertFalse(impl.isVisible(InsetsTypes.NAVIGATION_BARS));
        // A combined mask is visible only when every type in it is visible, so hidden navigation
        // bars make this false.
        assertFalse(impl.isVisible(bars));
    }

    @Test
    public void equalsAndHashCodeFollowValues() {
        WindowInsetsCompatImpl a = new WindowInsetsCompat3(systemInsets(50, false)).impl;
        WindowInsetsCompatImpl same = new WindowInsetsCompat3(systemInsets(50, false)).impl;
        assertEquals(a, same);
        assertEquals(a.hashCode(), same.hashCode());
        assertNotEquals(a, new WindowInsetsCompat3(systemInsets(60, false)).impl);
        // The round flag takes part in equality, so insets with the same top of 50 but different
        // roundness differ.
        assertNotEquals(a, new WindowInsetsCompat3(systemInsets(50, true)).impl);
        assertNotEquals(a, WindowInsetsCompatImpl.CONSUMED_EMPTY.impl);
    }
}
