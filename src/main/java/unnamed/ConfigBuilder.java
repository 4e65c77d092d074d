/*
 * Builder for a config message that sets an enabled flag and a count on its working instance, and
 * reads the enabled flag back.
 */
package unnamed;

public final class ConfigBuilder
    extends MessageBuilder3<ConfigMessage, ConfigBuilder>
    implements MessageLite2 {
  public ConfigBuilder() {
    super(ConfigMessage.getDefaultInstance());
  }

  public ConfigBuilder(Registry registry) {
    super(ConfigMessage.getDefaultInstance());
  }

  public final ConfigBuilder setEnabled(boolean value) {
    // If a message was already built, ensureMutable runs and the built mark is cleared before the
    // field is written; setCount follows the same order.
    if (isBuilt) {
      ensureMutable();
      isBuilt = false;
    }
    ConfigMessage.setEnabled((ConfigMessage) instance, value);
    return this;
  }

  public final boolean isEnabled() {
    return ((ConfigMessage) instance).isEnabled();
  }

  public final ConfigBuilder setCount(int value) {
    if (isBuilt) {
      ensureMutable();
      isBuilt = false;
    }
    ConfigMessage.setCount((ConfigMessage) instance, value);
    return this;
  }
}
