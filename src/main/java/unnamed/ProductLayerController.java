package unnamed;

/**
 * Puts the chosen products on the map and takes them off again.
 */
public interface ProductLayerController {
    /**
     * The site names the radar the single-site product is drawn for.
     */
    void setProduct(String site, RadarMenuItem productDefinition);

    void removeTileLayer();

    void addProductLayer(DefaultMenuItem productDefinition);

    void clearProduct(String productId);

    void addModelLayer(LayerMenuItem productDefinition);

    void removeProduct(String productCode);

    void reset();
}
