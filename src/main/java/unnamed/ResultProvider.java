/*
 * Supplies a ResultData through a single get method that takes no arguments.
 */
package unnamed;

public interface ResultProvider {
    ResultData get();
}
