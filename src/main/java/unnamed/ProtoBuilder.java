/*
 * Contract for turning serialized keys into primitives of type P and for creating key data or
 * serialized keys from bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ProtoBuilder <P> {
  public Class<P> getKeyClass();

  public P getPrimitive(ByteString serializedKey);

  public ProtoConfig2 createKeyData(ByteString byteString);


  public KeyMessage createSerializedKey(ByteString code);

  public P getPrimitive(KeyMessage serializedKey) throws GeneralSecurityException;

  public String getKeyType();
}
