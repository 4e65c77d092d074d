package unnamed;

/**
 * Part of the map screen's view that its presenters talk to (see ServiceListenerSet).
 */
public interface MapStyleListener {
}
