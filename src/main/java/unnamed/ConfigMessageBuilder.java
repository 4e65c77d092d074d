/*
 * Builder for ConfigMessage that starts from a fresh ConfigMessage builder and does not use its
 * registry argument.
 */
package unnamed;

public final class ConfigMessageBuilder extends MessageBuilder3<ConfigMessage, ConfigMessageBuilder> implements MessageLite2 {

    public ConfigMessageBuilder(Registry registry) {
        super(ConfigMessage.newBuilder());
    }
}
