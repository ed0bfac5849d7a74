package unnamed;

/** Empty compat insets builder for API 34; builds as od0 does. */
public class rd0 extends od0 {
}
