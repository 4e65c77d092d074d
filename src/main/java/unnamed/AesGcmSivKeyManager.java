package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/** This is the key manager of AES-GCM-SIV. */
public final class AesGcmSivKeyManager extends AbstractKeyManager {

  private static final String TYPE_URL = "type.googleapis.com/google.crypto.tink.AesGcmSivKey";

  /**
   * Tests whether AES-GCM-SIV modes are available in the current system. If they are available,
   * registers a new {@link AesGcmSivKeyManager} with the registry, always allowing new keys.
   */
  public static void registerIfAvailable(boolean newKeyAllowed) {
    if (isAesGcmSivSupported()) {
      Registry.registerKeyManager(new AesGcmSivKeyManager(), true);
    }
  }

  /** @return Whether the AES-GCM-SIV modes are available in the current system. */
  public static boolean isAesGcmSivSupported() {
    try {
      Cipher.getInstance("AES/GCM-SIV/NoPadding");
      return true;
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      return false;
    }
  }

  public AesGcmSivKeyManager() {
    super(AesGcmSivKey.class, new AesGcmSivPrimitiveFactory(Aead.class));
  }

  @Override
  public String getKeyType() {
    return TYPE_URL;
  }

  @Override
  public KeyMaterialType getKeyMaterialType() {
    return KeyMaterialType.SYMMETRIC;
  }

  @Override
  public ProtoMessage parseKey(ByteString byteString) {
    return AesGcmSivKey.parseFrom(byteString, ExtensionRegistry.getEmptyRegistry());
  }

  @Override
  public void validateKey(ProtoMessage message) throws GeneralSecurityException {
    AesGcmSivKey key = (AesGcmSivKey) message;
    Validators.validateVersion(key.getVersion(), 0);
    Validators.validateAesKeySize(key.getKeyValue().size());
  }

  @Override
  public KeyFactory<AesGcmSivKeyFormat, AesGcmSivKey> getKeyFactory() {
    return new AesGcmSivKeyFactory(this, AesGcmSivKeyFormat.class);
  }
}
