package unnamed;

/** Empty compat insets builder for API 36 and up; builds as od0 does. */
public class td0 extends od0 {
}
