/*
 * Builder for KeyManagerProto messages that starts from the message's default instance.
 */
package unnamed;

public final class ProtoKeyManagerFactory extends ProtoMessageBuilder<KeyManagerProto, ProtoKeyManagerFactory> implements ProtoMessageOrBuilder {
    public ProtoKeyManagerFactory(KeyProtoRegistry registry) {
        super(KeyManagerProto.getDefaultInstance());
    }
}
