/*
 * Range of Integer with a factory method and a setter, each taking an int.
 */
package unnamed;

public interface IntegerRange extends Range<Integer> {
    IntegerRange withRange(int min);

    void setRange(int max);
}
