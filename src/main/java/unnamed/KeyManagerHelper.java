/*
 * Creates a key proto from serialized format bytes by going through the wrapped KeyCreator in a
 * fixed order: parse, validate, then create.
 */
package unnamed;

public final class KeyManagerHelper<KeyFormatProtoT extends MessageSchema, KeyProtoT extends MessageSchema> {
    public final KeyCreator<KeyFormatProtoT, KeyProtoT> keyManager;

    public KeyManagerHelper(KeyCreator<KeyFormatProtoT, KeyProtoT> keyManager) {
        this.keyManager = keyManager;
    }

    public final KeyProtoT createKey(ByteSequence keyFormat) {
        KeyFormatProtoT protoFormat = this.keyManager.parseKeyFormat(keyFormat);
        // If validation throws, createKey is never reached and no key is made.
        this.keyManager.validateKeyFormat(protoFormat);
        return this.keyManager.createKey(protoFormat);
    }
}
