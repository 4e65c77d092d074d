/*
 * Builds an ad request message, starting from the message type's shared default instance.
 */
package unnamed;

public final class AdRequestBuilder extends
        MessageBuilder3<AdRequestMessage, AdRequestBuilder> implements MessageLite2 {
    public AdRequestBuilder(Registry registry) {
        super(AdRequestMessage.getDefaultInstance());
    }
}
