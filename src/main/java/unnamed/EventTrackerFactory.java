/*
 * Factory that creates a new EventTracker on each get, using the ConfigSource taken from its
 * stored handle.
 */
package unnamed;

public final class EventTrackerFactory implements Factory {

  public final ProviderHandle<ConfigSource> settingsManagerProvider;

  public EventTrackerFactory(
      ProviderHandle<ConfigSource> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public final Object get() {
    // The handle must actually be a ConfigSourceProvider, or this cast throws ClassCastException.
    return new EventTracker(
        ((ConfigSourceProvider) settingsManagerProvider).get());
  }
}
