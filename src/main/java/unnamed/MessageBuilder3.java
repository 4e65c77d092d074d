/*
 * Builds a message by mutating a working instance obtained from the default instance, merging
 * other messages or parsed bytes into it through the schema that SchemaRegistry returns for its
 * class. The isBuilt flag links the calls: buildPartial makes the instance immutable once and sets
 * the flag. Both merge methods first call ensureMutable to move the contents into a fresh object,
 * so a message already returned is never written to.
 */
package unnamed;

import java.io.IOException;

public class MessageBuilder3<MessageType extends GeneratedMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder3<MessageType, BuilderType>> extends AbstractMessageBuilder {
    public final MessageType defaultInstance;
    public MessageType instance;
    /**
     * True while instance is frozen by buildPartial; a merge clears it after copying.
     */
    public boolean isBuilt;

    public MessageBuilder3(MessageType messageType) {
        this.defaultInstance = messageType;
        this.instance = (MessageType) messageType.a(4, null, null);
        this.isBuilt = false;
    }

    /**
     * Merges the second message's fields into the first, using the schema of the first's class.
     */
    public static final void mergeFields(GeneratedMessage generatedMessage, GeneratedMessage generatedMessage2) {
        SchemaRegistry.getInstance().schemaFor(generatedMessage.getClass()).merge(generatedMessage, generatedMessage2);
    }

    @Override
    public MessageType buildPartial() {
        // Repeated calls return the same frozen object without running makeImmutable again.
        if (this.isBuilt) {
            return this.instance;
        }
        GeneratedMessage generatedMessage = this.instance;
        SchemaRegistry.getInstance().schemaFor(generatedMessage.getClass()).makeImmutable(generatedMessage);
        this.isBuilt = true;
        return this.instance;
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(MessageLite messageLite) {
        mergeFromMessage((MessageType) (GeneratedMessage) messageLite);
        return this;
    }

    @Override
    public final BuilderType clone() {
        // The copy merges a built snapshot of this builder, so this builder's own instance is
        // frozen afterwards and its next merge copies it first.
        MessageBuilder3 messageBuilder3 = (MessageBuilder3) this.defaultInstance.a(5, null, null);
        messageBuilder3.mergeFromMessage(buildPartial());
        return (BuilderType) messageBuilder3;
    }

    public final BuilderType mergeFromMessage(MessageType messageType) {
        if (this.isBuilt) {
            ensureMutable();
            this.isBuilt = false;
        }
        mergeFields(this.instance, messageType);
        return (BuilderType) this;
    }

    /**
     * Reads i2 bytes from offset i, for example i = 3 and i2 = 10 parses indexes 3 to 12; running
     * past the array end becomes InvalidProtocolBufferException.
     */
    public final BuilderType mergeFromBytes(byte[] bArr, int i, int i2, ExtensionRegistry extensionRegistry) {
        try {
            if (this.isBuilt) {
                ensureMutable();
                this.isBuilt = false;
            }
            try {
                SchemaRegistry.getInstance().schemaFor(this.instance.getClass()).mergeFrom(this.instance, bArr, i, i + i2, new ByteInput(extensionRegistry));
                return (BuilderType) this;
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IndexOutOfBoundsException unused) {
                InvalidProtocolBufferException a;
                a = InvalidProtocolBufferException.a_3();
                throw a;
            } catch (IOException e2) {
                throw new RuntimeException("Reading from byte array should not throw IOException.", e2);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void ensureMutable() {
        // Copies the frozen contents into a new object from a(4, null, null), so later merges
        // leave the message returned by buildPartial untouched.
        GeneratedMessage generatedMessage = (GeneratedMessage) this.instance.a(4, null, null);
        mergeFields(generatedMessage, this.instance);
        this.instance = (MessageType) generatedMessage;
    }

    public final MessageType buildChecked() {
        MessageType messageType = buildPartial();
        // Throws UninitializedMessageException when a_10() returns false for the built message.
        if (messageType.a_10()) {
            return messageType;
        }
        throw new UninitializedMessageException(messageType);
    }

    @Override
    public final MessageSchema getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
