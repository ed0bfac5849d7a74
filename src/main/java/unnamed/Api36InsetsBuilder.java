package unnamed;

/** Empty compat insets builder for API 36 and up; builds as Api29InsetsBuilder does. */
public class Api36InsetsBuilder extends Api29InsetsBuilder {
}
