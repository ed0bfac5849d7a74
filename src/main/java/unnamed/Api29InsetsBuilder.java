package unnamed;

/** Builds empty compat insets from the platform WindowInsets.Builder (API 29). */
public class Api29InsetsBuilder extends InsetsBuilder {
    @Override
    public WindowInsetsCompat3 build() {
        return new WindowInsetsCompat3(WindowInsetsBuilders.newBuilder().build());
    }
}
