package unnamed;

/**
 * The single-site radar on the map: its product and whether the radar sites show.
 */
public interface RadarLayerContract {
    /**
     * The product is drawn for the radar site chosen on the map.
     */
    void setProduct(RadarMenuItem product);

    void clearProduct();

    void hideRadars();

    void showRadars();
}
