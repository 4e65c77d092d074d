/*
 * Captures a target, a name and a value; accept casts its argument to ViewBinding and applies all
 * three to it, so an argument of any other type throws ClassCastException.
 */
package unnamed;

public final class ValueConsumer implements ListenerRegistry {
    public final ValueTarget target;
    public final String name;
    public final String value;

    public ValueConsumer(ValueTarget target, String name, String value) {
        this.target = target;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void accept(Object instr) {
        ValueTarget target = this.target;
        String name = this.name;
        String value = this.value;
        ((ViewBinding) instr).apply(target, name, value);
    }
}
