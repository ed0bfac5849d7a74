package unnamed;

/** Builds empty compat insets below API 29, where the platform has no WindowInsets.Builder. */
public class InsetsBuilder {
    public WindowInsetsCompat3 build() {
        return new WindowInsetsCompat3(null);
    }
}
