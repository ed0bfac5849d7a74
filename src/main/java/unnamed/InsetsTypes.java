/*
 * Maps compat bit flags, one per inset kind, onto the platform's WindowInsets.Type masks, whose
 * bits need not match. toPlatform tests each compat bit and ORs in the matching platform value, so
 * bits beyond the eight defined ones are dropped.
 */
package unnamed;

import android.view.WindowInsets;

/** Compat window insets type bits and their conversion to the platform's WindowInsets.Type mask. */
public final class InsetsTypes {
    /**
     * Each constant is a distinct power of two, so one mask can combine several kinds.
     */
    public static final int STATUS_BARS = 1;
    public static final int NAVIGATION_BARS = 2;
    public static final int CAPTION_BAR = 4;
    public static final int IME = 8;
    public static final int SYSTEM_GESTURES = 16;
    public static final int MANDATORY_SYSTEM_GESTURES = 32;
    public static final int TAPPABLE_ELEMENT = 64;
    public static final int DISPLAY_CUTOUT = 128;

    private InsetsTypes() {
    }

    /**
     * For example STATUS_BARS | IME (9) yields statusBars() | ime(), and 0 yields 0;
     * WindowInsets.Type needs API 30.
     */
    public static int toPlatform(int typeMask) {
        int result = 0;
        if ((typeMask & STATUS_BARS) != 0) result |= WindowInsets.Type.statusBars();
        if ((typeMask & NAVIGATION_BARS) != 0) result |= WindowInsets.Type.navigationBars();
        if ((typeMask & CAPTION_BAR) != 0) result |= WindowInsets.Type.captionBar();
        if ((typeMask & IME) != 0) result |= WindowInsets.Type.ime();
        if ((typeMask & SYSTEM_GESTURES) != 0) result |= WindowInsets.Type.systemGestures();
        if ((typeMask & MANDATORY_SYSTEM_GESTURES) != 0) result |= WindowInsets.Type.mandatorySystemGestures();
        if ((typeMask & TAPPABLE_ELEMENT) != 0) result |= WindowInsets.Type.tappableElement();
        if ((typeMask & DISPLAY_CUTOUT) != 0) result |= WindowInsets.Type.displayCutout();
        return result;
    }
}
