/*
 * Builder for MessageData messages that starts from MessageData's shared default instance.
 */
package unnamed;

public final class MessageBuilder2 extends MessageBuilder3<MessageData, MessageBuilder2>
    implements MessageLite2 {
  public MessageBuilder2(ParentType type) {
      super(MessageData.getDefaultInstance());
  }
}
