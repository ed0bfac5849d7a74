/*
 * Supplies a ResultData through a single getter.
 */
package unnamed;

public interface ResultSource {
    ResultData getResult();
}
