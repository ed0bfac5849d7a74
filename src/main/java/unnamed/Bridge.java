package unnamed;

/**
 * The method channel's handler: routes a named call to UssdController.
 */
public final class Bridge {
}
