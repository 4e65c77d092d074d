package unnamed;

/**
 * A single-site radar product, drawn for the radar chosen on the map.
 */
public class RadarMenuItem extends MenuItem2 {
    /**
     * Adds nothing to MenuItem2; the type alone marks a single-site radar product.
     */
    public RadarMenuItem(String name, String productId) {
        super(name, productId);
    }
}
