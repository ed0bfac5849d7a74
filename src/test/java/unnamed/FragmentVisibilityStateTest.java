/*
 * Checks whether a fragment's view agrees with an expected state number. matches puts a view into
 * a fragment inside a FragmentHolder, builds an empty anonymous subclass of
 * FragmentVisibilityState around it and returns matchesExpectedState. view builds a real view with
 * a chosen visibility and alpha.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FragmentVisibilityStateTest {
    private static boolean matches(View view, int state) {
        FragmentHolder.Fragment fragment = new FragmentHolder.Fragment();
        fragment.view = view;
        // The {} makes an anonymous subclass, so this call works whether or not the class is
        // abstract.
        return new FragmentVisibilityState(new FragmentHolder(fragment, state)) {}.matchesExpectedState();
    }

    private static View view(int visibility, float alpha) {
        View v = new View(RuntimeEnvironment.getApplication());
        v.setVisibility(visibility);
        v.setAlpha(alpha);
        return v;
    }

    @Test
    public void comparesViewVisibilityWithExpectedState() {
        // A null view matches state 0. An opaque visible view matches 2 but not 3. State 4 accepts
        // both a gone view and a visible view at alpha 0.
        assertTrue(matches(null, 0));
        assertTrue(matches(view(View.VISIBLE, 1f), 2));
        assertTrue(matches(view(View.GONE, 1f), 4));
        assertFalse(matches(view(View.VISIBLE, 1f), 3));
        assertTrue(matches(view(View.VISIBLE, 0f), 4));
    }

    @Test
    public void unknownVisibilityIsReportedAndNeverMatches() {
        View odd = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public int getVisibility() {
                // 1 is none of the View visibility constants, so it takes the unknown branch,
                // which logs under the AppLog tag and does not match.
                return 1;
            }
        };
        assertFalse(matches(odd, 4));
        assertEquals("Unknown visibility 1", ShadowLog.getLogsForTag("AppLog").get(0).msg);
    }
}
