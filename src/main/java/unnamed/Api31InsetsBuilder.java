package unnamed;

/** Empty compat insets builder for API 31 to 33; builds as Api29InsetsBuilder does. */
public class Api31InsetsBuilder extends Api29InsetsBuilder {
}
