/*
 * Key manager for AesKey protos. parseKey reads a key from bytes with an empty extension registry,
 * and createKey returns a freshly built AesKeyFormat at version 0 that holds newly generated
 * random key bytes.
 */
package unnamed;

public final class AesKeyManager extends KeyCreator {
    public AesKeyManager(KeyManagerSource source, Class clazz) {
        super(clazz);
    }

    @Override
    public ProtoMessage parseKey(ByteBlock input) {
        return AesKey.parseFrom(input, ExtensionTable.getEmptyRegistry());
    }

    @Override
    public Object createKey(ProtoMessage key) {
        AesKey aesKey = (AesKey) key;
        AesKeyFormatBuilder builder = AesKeyFormat.newBuilder();
        builder.setVersion(0);
        // 32 random bytes, the key length put into every created value.
        byte[] value = RandomBytes.randBytes(32);
        ByteBlock byteString = ByteBlock.copyFrom(value);
        builder.setKeyValue(byteString);
        return builder.build();
    }

    @Override
    public void validateKey(ProtoMessage key) {
        // Only the type is checked; the format has nothing else to validate.
        AesKey aesKey = (AesKey) key;
    }
}
