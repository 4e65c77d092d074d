package unnamed;

import java.time.Clock;

import javax.inject.Provider;

/**
 * Makes the map menu's controls, with the clock they tell the time now by.
 */
public final class StorageFactory implements Provider<ControlsFactory> {
    public final Provider<Clock> clockProvider;

    public StorageFactory(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static StorageFactory create(Provider<Clock> clockProvider) {
        return new StorageFactory(clockProvider);
    }

    @Override
    public ControlsFactory get() {
        // Each call builds new controls and takes the clock from the provider again, so no
        // controls share a clock.
        return new ControlsFactory(clockProvider.get());
    }
}
