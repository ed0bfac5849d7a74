package unnamed;

/** Empty compat insets builder for API 35; builds as od0 does. */
public class sd0 extends od0 {
}
