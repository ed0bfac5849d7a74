package unnamed;

/** Empty compat insets builder for API 31 to 33; builds as od0 does. */
public class qd0 extends od0 {
}
