/*
 * Declares an item source backed by models, with a filter contract and copy, slice, insert and
 * replace methods that each return an ItemList.
 */
package unnamed;

import java.util.List;

public interface ItemList<Model, Item extends IItem> extends ItemSource<Item> {
    interface ItemFilter<Item extends IItem> {
        boolean matches(Item item, final CharSequence constraint);
    }

    ItemList<Model, Item> copy();

    ItemList<Model, Item> subList(final int start, final int end);

    ItemList<Model, Item> insert(final int position, final List<Item> models);

    ItemList<Model, Item> setAll(final List<Model> models);

    ItemList<Model, Item> setModels(final Model... models);

}
