package unnamed;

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

    /** Loads the default font manager ahead of its first use. */
    public static final class FontManager {
        public void prefetchDefaultFontManager() {
        }
    }
}
