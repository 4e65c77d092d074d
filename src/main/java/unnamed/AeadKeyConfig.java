/*
 * Registers a fixed set of key managers when the class first loads, and exposes two key type
 * strings and the shared registry. The static block constructs several managers, records the two
 * type strings, captures the registry instance and then calls registerAll. Any
 * GeneralSecurityException from registration becomes an ExceptionInInitializerError, so the class
 * then fails to load.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AeadKeyConfig {

  public static final String AES_CTR_HMAC_AEAD_KEY_TYPE_URL;

  public static final String AES_GCM_KEY_TYPE_URL;

  @Deprecated
  public static final KeyRegistry REGISTRY;

  static {
    new AesCtrHmacAeadKeyManager();
    AES_CTR_HMAC_AEAD_KEY_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
    new AesGcmKeyManager();
    AES_GCM_KEY_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesGcmKey";
    new AesGcmSivKeyManager();
    new AesEaxKeyManager();
    new KmsAeadKeyManager();
    new ChaChaKeyManager();
    new ChaCha20Poly1305KeyManager();
    new HmacKeyManager();
    REGISTRY = KeyRegistry.getInstance();
    try {
      registerAll();
    } catch (GeneralSecurityException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public static void registerAll() throws GeneralSecurityException {
    // Defaults are registered before any key manager, so the managers below are added on top of
    // them.
    Config.registerDefaults();

    // Every manager up to the legacy one is registered with true, and the legacy manager at the
    // end uses the single-argument overload instead.
    KeyManagerRegistry.registerKeyManager(new AesCtrHmacAeadKeyManager(), true);

    KeyManagerRegistry.registerKeyManager(new AesEaxKeyManager(), true);

    KeyManagerRegistry.registerKeyManager(new AesGcmKeyManager(), true);

    // The GCM-SIV manager is registered through its own static helper rather than directly here.
    AesGcmSivKeyManager.registerIfAvailable(true);

    KeyManagerRegistry.registerKeyManager(new ChaCha20Poly1305KeyManager(), true);

    KeyManagerRegistry.registerKeyManager(new KmsAeadKeyManager(), true);

    KeyManagerRegistry.registerKeyManager(new ChaChaKeyManager(), true);

    KeyManagerRegistry.registerKeyManager(new HmacKeyManager(), true);

    KeyManagerRegistry.registerKeyManager(new LegacyKeyManager());
  }
}
