package unnamed;

/**
 * The app's stored settings: map type, layers opacity, logo, and the tool tips, legends and
 * location pins switches.
 */
public interface ItemId {
    void clearFirstRun();

    /**
     * Read back by getLayersOpacity; this interface enforces no range on the value.
     */
    void setLayersOpacity(float opacity);

    float getLayersOpacity();

    void setMapType(int mapType);

    int getMapType();

    CropRegion getLogo();

    void clearLogo();

    void setToolTipsEnabled(boolean value);

    boolean isToolTipsEnabled();

    void setLegendsEnabled(boolean b);

    boolean isLegendsEnabled();

    void setLocationPinsEnabled(boolean b);

    boolean isLocationPinsEnabled();
}
