package unnamed;

/** Builds empty compat insets from the platform WindowInsets.Builder (API 29). */
public class od0 extends nd0 {
    @Override
    public WindowInsetsCompat3 b() {
        return new WindowInsetsCompat3(WindowInsetsBuilders.newBuilder().build());
    }
}
