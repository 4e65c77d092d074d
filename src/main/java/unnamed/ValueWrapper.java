/*
 * toString returns the wrapped value's text, and a null value throws a NullPointerException.
 */
package unnamed;

public abstract class ValueWrapper
{

    public abstract Object getValue();

    @Override
    public final String toString()
    {
        Object o = getValue();
        return o.toString();
    }
}
