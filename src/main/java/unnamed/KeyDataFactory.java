package unnamed;

public final class KeyDataFactory extends KeyManager {

  /** Creates a factory for the given primitive class. */
  public KeyDataFactory(Class cryptoPrimitiveClass) {
    super(cryptoPrimitiveClass);
  }

  @Override
  public final Object createPrimitive(Object key) {
    // The key is assumed to be a KeyDataProto; any other type throws a ClassCastException.
    KeyDataProto keyProto = (KeyDataProto) key;
    return new RawKeyPrimitive(keyProto.getKeyValue().toByteArray());
  }
}
