/*
 * Mutable builder for PayloadMessage, started from the default instance. Its setters write text,
 * payload or bytes into the working instance and return the builder for chaining.
 */
package unnamed;

public final class MessageBuilder extends AbstractMessageBuilder<PayloadMessage, MessageBuilder> implements MessageLike {
    public MessageBuilder() {
        super(PayloadMessage.getDefaultInstance());
    }

    public MessageBuilder(BuilderMarker marker) {
        this();
    }

    public final MessageBuilder setText(String text) {
        // After a build, copyOnWrite runs before the first change and the flag is cleared, so
        // later setters skip the copy until isBuilt is set again.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        PayloadMessage.setText((PayloadMessage) this.instance, text);
        return this;
    }

    public final MessageBuilder setPayload(Payload payload) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        PayloadMessage.setPayload((PayloadMessage) this.instance, payload);
        return this;
    }

    public final MessageBuilder setBytes(ByteBlock bytes) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        PayloadMessage.setBytes((PayloadMessage) this.instance, bytes);
        return this;
    }
}
