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
    public void staticBIsFullyConsumed() {
        assertTrue(fe0.b.a instanceof Api30WindowInsets);
        assertTrue(fe0.b.a.p());
        assertEquals(InsetsCompat.NONE, fe0.b.a.k());
        assertTrue(Api30WindowInsets.CONSUMED.a.p());
        fe0 set = new WindowInsetsCompat3(systemInsets(50, false)).a;
        assertFalse(set.p());
        assertTrue(set.a().a.b().a.c().a.p());
    }

    @Test
    public void api30AnswersCompatMasksFromPlatform() {
        WindowInsets platform = WindowInsetsBuilders.newBuilder()
                .setInsets(Type.statusBars(), Insets.of(0, 50, 0, 0))
                .setInsetsIgnoringVisibility(Type.statusBars(), Insets.of(0, 50, 0, 0))
                .setInsetsIgnoringVisibility(Type.navigationBars(), Insets.of(0, 0, 0, 80))
                .setVisible(Type.statusBars(), true)
                .setVisible(Type.navigationBars(), false)
                .build();
        Api30WindowInsets insets = (Api30WindowInsets) WindowInsetsCompat3.wrap(platform, null).a;
        int bars = InsetsTypes.STATUS_BARS | InsetsTypes.NAVIGATION_BARS;
        assertEquals(new InsetsCompat(0, 50, 0, 0), insets.getInsets(InsetsTypes.STATUS_BARS));
        assertEquals(new InsetsCompat(0, 50, 0, 0), insets.getInsets(bars));
        assertEquals(new InsetsCompat(0, 50, 0, 80), insets.getInsetsIgnoringVisibility(bars));
        fe0 impl = insets;
        assertTrue(impl.isVisible(InsetsTypes.STATUS_BARS));
        assertFalse(impl.isVisible(InsetsTypes.NAVIGATION_BARS));
        assertFalse(impl.isVisible(bars));
    }

    @Test
    public void equalsAndHashCodeFollowValues() {
        fe0 a = new WindowInsetsCompat3(systemInsets(50, false)).a;
        fe0 same = new WindowInsetsCompat3(systemInsets(50, false)).a;
        assertEquals(a, same);
        assertEquals(a.hashCode(), same.hashCode());
        assertNotEquals(a, new WindowInsetsCompat3(systemInsets(60, false)).a);
        assertNotEquals(a, new WindowInsetsCompat3(systemInsets(50, true)).a);
        assertNotEquals(a, fe0.b.a);
    }
}
