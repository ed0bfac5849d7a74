package unnamed;

/**
 * Options passed along when a view model is created.
 */
public class ResolveOptions {
}
