/*
 * Builder for ConfigMessage seeded from its default instance; the constructor argument is not
 * stored.
 */
package unnamed;

public final class ConfigBuilder extends MessageBuilder3<ConfigMessage, ConfigBuilder> implements MessageLite2 {
	public ConfigBuilder(ConfigTypeMap configCallback) {
		super(ConfigMessage.getDefaultInstance());
	}
}
