/*
 * Checks whether the holder's fragment view agrees with the state code stored on the holder. The
 * view is first mapped to a code, and then the two codes are compared with some tolerance.
 */
package unnamed;

import android.view.View;

public abstract class FragmentVisibilityState {

    public final FragmentHolder holder;

    public FragmentVisibilityState(FragmentHolder fragmentHolder) {
        // Calling getClass() makes a null holder throw NullPointerException here, before it is
        // stored.
        fragmentHolder.getClass();
        this.holder = fragmentHolder;
    }

    public final boolean matchesExpectedState() {
        // 0: no view, 2: visible, 3: gone, 4: invisible or fully transparent
        int actual;
        FragmentHolder fragmentHolder = this.holder;
        View view = fragmentHolder.fragment.view;
        if (view == null) {
            actual = 0;
        } else {
            actual = 4;
            // The branch is skipped only for a visible view with alpha 0, which keeps code 4; an
            // INVISIBLE view also ends with 4 because neither inner branch changes it.
            if (view.getAlpha() != 0.0f || view.getVisibility() != View.VISIBLE) {
                int visibility = view.getVisibility();
                if (visibility == View.VISIBLE) {
                    actual = 2;
                } else if (visibility != View.INVISIBLE) {
                    if (visibility != View.GONE) {
                        // An unrecognised visibility value is reported and counted as a mismatch.
                        AppLog.report(IdGenerator.concat("Unknown visibility ", visibility));
                        return false;
                    }
                    actual = 3;
                }
            }
        }
        int expected = fragmentHolder.state;
        if (actual == expected) {
            return true;
        }
        // Differing codes still match unless one side is 2: actual 3 with expected 4 gives true,
        // and so does 0 with 3, but actual 2 with expected 4 gives false.
        if (actual == 2 || expected == 2) {
            return false;
        }
        return true;
    }
}
