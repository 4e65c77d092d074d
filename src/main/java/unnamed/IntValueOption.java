/*
 * ValueOption subclass whose factory returns a new instance already holding the given int.
 */
package unnamed;

public class IntValueOption extends ValueOption {
    
    public static IntValueOption ofValue(int value) {
        IntValueOption cell = new IntValueOption();
        cell.setValue(value);
        return cell;
    }
}
