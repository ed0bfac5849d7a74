package unnamed;

/** Empty compat insets builder for API 30; builds as Api29InsetsBuilder does. */
public class Api30InsetsBuilder extends Api29InsetsBuilder {
}
