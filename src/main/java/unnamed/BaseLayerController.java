package unnamed;

/**
 * Base of the controllers that put the app's layers on the weather map.
 */
public abstract class BaseLayerController {
}
