package unnamed;

import android.view.View;

public abstract class FragmentVisibilityState {

    public final FragmentHolder holder;

    public FragmentVisibilityState(FragmentHolder fragmentHolder) {
        // Throws NullPointerException at construction if no holder is given.
        fragmentHolder.getClass();
        this.holder = fragmentHolder;
    }

    public final boolean matchesExpectedState() {
        // 0: no view, 2: visible, 3: gone, 4: invisible or fully transparent
        int i;
        FragmentHolder fragmentHolder = this.holder;
        View view = fragmentHolder.fragment.view;
        if (view == null) {
            i = 0;
        } else {
            i = 4;
            // A VISIBLE view with alpha 0 counts as invisible (4).
            if (view.getAlpha() != 0.0f || view.getVisibility() != 0) {
                int visibility = view.getVisibility();
                if (visibility == 0) {
                    i = 2;
                } else if (visibility != 4) {
                    if (visibility != 8) {
                        // An unrecognised visibility value is reported and never counts as
                        // matching.
                        AppLog.report(IdGenerator.concat("Unknown visibility ", visibility));
                        return false;
                    }
                    i = 3;
                }
            }
        }
        int i2 = fragmentHolder.state;
        if (i == i2) {
            return true;
        }
        // Only the visible state must match exactly. For example, gone (3) against an expected 4
        // still counts as a match.
        if (i == 2 || i2 == 2) {
            return false;
        }
        return true;
    }
}
