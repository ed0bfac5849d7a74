package unnamed;

/** Empty compat insets builder for API 34; builds as Api29InsetsBuilder does. */
public class Api34InsetsBuilder extends Api29InsetsBuilder {
}
