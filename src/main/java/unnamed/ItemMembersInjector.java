/*
 * Static field injectors for MapToolPresenter. Each one assigns a single dependency to a presenter
 * field: the ItemId goes to preferences and the MenuModel goes to productSource.
 */
package unnamed;

public final class ItemMembersInjector implements MembersInjector<MapToolPresenter>
{
    public static void injectId(MapToolPresenter presenter, ItemId id)
    {
        presenter.preferences = id;
    }

    public static void injectName(MapToolPresenter presenter, MenuModel name)
    {
        presenter.productSource = name;
    }
}
