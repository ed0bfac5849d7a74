package unnamed;

import android.view.DisplayCutout;

/** The display cutout of compat window insets; equal when the platform cutouts are equal. */
public final class DisplayCutoutCompat {
    private final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DisplayCutoutCompat && cutout.equals(((DisplayCutoutCompat) o).cutout);
    }

    @Override
    public int hashCode() {
        return cutout.hashCode();
    }
}
