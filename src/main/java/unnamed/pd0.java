package unnamed;

/** Empty compat insets builder for API 30; builds as od0 does. */
public class pd0 extends od0 {
}
