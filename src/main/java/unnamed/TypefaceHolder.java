package unnamed;

import android.graphics.Typeface;

/**
 * Holds the owner whose font manager DispatchRunnable kind 5 prefetches.
 */
public final class TypefaceHolder {
    public final Owner owner;

    public TypefaceHolder(Owner owner) {
        this.owner = owner;
    }

    /** The owner of a font manager. */
    public static final class Owner {
        public final FontManager manager;

        public Owner(FontManager manager) {
            this.manager = manager;
        }
    }

    /** Keeps the default typeface, loaded ahead of its first use. */
    public static final class FontManager {
        public volatile Typeface defaultTypeface;

        /** Loads the system's default typeface (and with it the system fonts) once. */
        public void prefetchDefaultFontManager() {
            if (defaultTypeface == null) {
                defaultTypeface = Typeface.DEFAULT;
            }
        }
    }
}
