package unnamed;

/**
 * Makes the menu item of a product of the menu: the menu's products are tile products, each drawn
 * as its own animated layer.
 */
public final class MenuItemFactory {
    /**
     * Only config and animated are set; zIndex and maxAge stay at 0.
     */
    public static MenuItem2 create(ProductJson product) {
        LayerMenuItem item = new LayerMenuItem(product.title, product.code);
        item.config = product.config;
        item.animated = true;
        return item;
    }
}
