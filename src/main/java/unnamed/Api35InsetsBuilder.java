package unnamed;

/** Empty compat insets builder for API 35; builds as Api29InsetsBuilder does. */
public class Api35InsetsBuilder extends Api29InsetsBuilder {
}
