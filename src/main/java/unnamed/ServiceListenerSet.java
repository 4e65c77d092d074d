package unnamed;

public interface ServiceListenerSet extends BaseMvp<MapScreenView>, MapReadyListener, MapCameraListener,
        CompassStateListener, MapStyleListener, MapLegendListener, MapTimelineListener {
}
