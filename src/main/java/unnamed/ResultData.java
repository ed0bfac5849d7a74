package unnamed;

/**
 * The result a ResultSource supplies.
 */
public class ResultData {
}
