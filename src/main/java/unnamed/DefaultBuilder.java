/*
 * Builder for StatusMessage that starts from that type's default instance through MessageBuilder3.
 */
package unnamed;

public final class DefaultBuilder extends
        MessageBuilder3<StatusMessage, DefaultBuilder> implements
        MessageLite2 {
    public DefaultBuilder(
            StatusMessageOptions statusMessageOptions) {
        super(StatusMessage.defaultInstance());
    }
}
