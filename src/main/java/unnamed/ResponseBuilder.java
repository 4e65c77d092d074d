/*
 * Builds a response message, starting from the message type's shared default instance.
 */
package unnamed;

public final class ResponseBuilder extends MessageBuilder3<
        ResponseMessage, ResponseBuilder> implements MessageLite2 {
    public ResponseBuilder(Registry registry) {
        super(ResponseMessage.getDefaultInstance());
    }

}
