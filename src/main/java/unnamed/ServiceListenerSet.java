/*
 * Map screen presenter contract. It combines several map event listener interfaces with show and
 * hide calls for the logo, tooltip, signature, compass and point query overlays.
 */
package unnamed;

public interface ServiceListenerSet extends BaseMvp<MapScreenView>, MapReadyListener, MapCameraListener,
        CompassStateListener, MapStyleListener, MapLegendListener, MapTimelineListener {
    void showLogo(CropRegion cropRegion);

    void hideLogo();

    void showToolTip(String text);

    void showSignature();

    void onSignatureHidden();

    void showCompass(CameraChangeListener cameraChangeListener);

    void onCompassHidden();

    void showPointQuery(CameraChangeListener cameraChangeListener);

    void onPointQueryHidden();

    void hidePointQuery();

    void showPointQueryText(String text);
}
