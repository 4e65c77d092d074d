/*
 * Turns a KeyProto into a MacComputer built from the key's tag size and a new HashFunction that
 * HashTypes picks by hash type.
 */
package unnamed;

public final class ConvertingFactory extends KeyManager {
    public ConvertingFactory(Class keyClass) {
        super(keyClass);
    }

    @Override
    public final Object convert(Object keyProto) {
        // A ClassCastException is thrown if the argument is not a KeyProto.
        KeyProto key = (KeyProto) keyProto;
        HashFunction hashFunction = HashTypes.forType(key.getParams().getHashType()).newInstance();
        return new MacComputer(key.getParams().getTagSize(), hashFunction);
    }
}
