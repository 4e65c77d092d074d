/*
 * Factory that returns a new ItemAdapter on each get call; the shared instance comes from
 * ItemFactoryHolder.
 */
package unnamed;

public final class ItemFactory implements Factory {
    public static ItemFactory getInstance() {
        return ItemFactoryHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new ItemAdapter();
    }
}
