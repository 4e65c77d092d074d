/*
 * Converts an ArrayList value to a NonEmptyList, or to null when the list has no elements, through
 * one shared instance.
 */
package unnamed;

import java.util.ArrayList;

public final class NonEmptyListMapper implements Transformer {

    public static final Transformer INSTANCE = new NonEmptyListMapper();

    @Override
    public final Object transform(Object value) {
        ArrayList list = (ArrayList) value;
        if (list.isEmpty()) {
            return null;
        }
        return new NonEmptyList(list);
    }
}
