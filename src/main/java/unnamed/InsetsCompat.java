/*
 * Wraps four integer sides compared by value, so two instances with equal sides are equal and hash
 * alike; fromPlatform copies a platform Insets into this form.
 */
package unnamed;

import android.graphics.Insets;

/** Left, top, right and bottom insets as a value. */
public final class InsetsCompat {
    /**
     * A shared instance with zero on every side.
     */
    public static final InsetsCompat NONE = new InsetsCompat(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Reads android.graphics.Insets, which the platform has from API 29.
     */
    public static InsetsCompat fromPlatform(Insets insets) {
        return new InsetsCompat(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InsetsCompat)) {
            return false;
        }
        InsetsCompat other = (InsetsCompat) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        // Folds the sides in order with multiplier 31; sides 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4
        // = 31810.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
