package unnamed;

/**
 * A view that shows one saved location.
 */
public interface LocationDisplay {
    void setLocation(MapOverlay location);
}
