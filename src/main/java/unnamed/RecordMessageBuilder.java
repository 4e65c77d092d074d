/*
 * Builder for RecordMessage that starts from its default instance and adds no setters of its own.
 */
package unnamed;

public final class RecordMessageBuilder extends MessageBuilder3<RecordMessage, RecordMessageBuilder> implements MessageLite2 {
   public RecordMessageBuilder(RecordMessageAccess access) {
      super(RecordMessage.getDefaultInstance());
   }
}
