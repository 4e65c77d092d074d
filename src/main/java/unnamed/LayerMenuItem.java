package unnamed;

/**
 * A tile product (radar, model) drawn as its own layer.
 */
public class LayerMenuItem extends MenuItem2 {
    public LayerMenuItem(String name, String productId) {
        // Adds nothing; only the type tells a layer from other menu items.
        super(name, productId);
    }
}
