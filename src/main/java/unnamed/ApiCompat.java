package unnamed;

/**
 * API-level preparation before notification channels are used.
 */
public final class ApiCompat {
    private ApiCompat() {
    }

    public static void prepare() {
    }
}
