/*
 * Immutable set holding exactly one element: size is 1, iteration and the list view yield only
 * that element, and the hash code is computed from the element on first use and then cached.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonSet<E> extends RequestConfig2<E>
{
    public final transient E element;
    /**
     * Zero means not yet computed, so an element whose hashCode is 0 is rehashed on every call.
     */
    public transient int hashCode;

    public SingletonSet(E e)
    {
        if (e == null)
        {
            // Throwing null raises a NullPointerException, so a null element is rejected.
            throw null;
        } else
        {
            element = e;
            return;
        }
    }

    /**
     * Takes a hash code computed by the caller; passing 0 leaves it to be computed lazily.
     */
    public SingletonSet(E e, int i)
    {
        element = e;
        hashCode = i;
    }

    @Override
    public final int writeTo(Object aobj[], int i)
    {
        // Writes at index i and returns the next free index: with i = 3 the element goes to
        // aobj[3] and 4 is returned.
        aobj[i] = element;
        return i + 1;
    }

    @Override
    public final ElementIterator<E> unmodifiableIterator()
    {
        E obj = element;
        return new SingletonIterator(obj);
    }

    @Override
    public final FrozenList<E> asImmutableList()
    {
        return FrozenList.of(element);
    }

    @Override
    public final boolean isHashCodeCached()
    {
        return hashCode != 0;
    }

    @Override
    public final boolean contains(Object obj)
    {
        // Membership follows the element's own equals.
        return element.equals(obj);
    }

    @Override
    public final int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            i = element.hashCode();
            hashCode = i;
        }
        return i;
    }

    @Override
    public final Iterator iterator()
    {
        E obj = element;
        return new SingletonIterator(obj);
    }

    @Override
    public final int size()
    {
        return 1;
    }

    @Override
    public final String toString()
    {
        String s = element.toString();
        String s1 = String.valueOf(s);
        int i = s1.length();
        // Capacity is the text length plus two brackets; an element "x" gives "[x]".
        StringBuilder stringbuilder = new StringBuilder(i + 2);
        stringbuilder.append('[');
        stringbuilder.append(s);
        stringbuilder.append(']');
        return stringbuilder.toString();
    }
}
