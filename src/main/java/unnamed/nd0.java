package unnamed;

/** Builds empty compat insets below API 29, where the platform has no WindowInsets.Builder. */
public class nd0 {
    public WindowInsetsCompat3 b() {
        return new WindowInsetsCompat3(null);
    }
}
