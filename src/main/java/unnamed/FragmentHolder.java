package unnamed;

import android.view.View;

/**
 * A fragment together with the state its view is expected to be in (0 no view, 2 visible, 3 gone,
 * 4 invisible).
 */
public final class FragmentHolder {
    public final Fragment fragment;
    public final int state;

    public FragmentHolder(Fragment fragment, int state) {
        this.fragment = fragment;
        this.state = state;
    }

    /** A fragment and its view, null when it has none. */
    public static final class Fragment {
        public View view;
    }
}
