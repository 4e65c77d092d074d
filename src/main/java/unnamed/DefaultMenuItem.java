package unnamed;

/**
 * One of the overlays every menu has (lightning, NWS alerts, storm vectors...), by its product code.
 */
public class DefaultMenuItem extends MenuItem2 {
    public DefaultMenuItem(String name, String productId) {
        // The name is what the menu shows; productId is the code that keys the product's legend.
        super(name, productId);
    }
}
