/*
 * Builds a new CompassLayerController on each get() call and fills its context field from the
 * injected Context provider; create is a static shortcut for the constructor.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

/**
 * The GPS button's controller, reading the device's location through the activity.
 */
public final class ZoneFactory implements Provider<CompassLayerController> {
    private final Provider<Context> contextProvider;

    public ZoneFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ZoneFactory create(Provider<Context> contextProvider) {
        return new ZoneFactory(contextProvider);
    }

    @Override
    public CompassLayerController get() {
        CompassLayerController controller = new CompassLayerController();
        // The provider is read again on every call, so each controller gets whatever Context the
        // provider returns at that moment.
        controller.context = contextProvider.get();
        return controller;
    }
}
