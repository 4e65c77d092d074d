/*
 * Turns a parsed ECDSA key message into an EcdsaPublicKeyVerifier. It rebuilds the EC public key
 * from the curve type and the X and Y coordinate bytes. It then passes on the HKDF salt, the HMAC
 * algorithm, the point format and a HashChoice built from the DEM AEAD parameters.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;

public final class EcdsaPublicKeyVerifierFactory extends KeyManager {
  public EcdsaPublicKeyVerifierFactory(Class primitiveClass) {
    super(primitiveClass);
  }

  @Override
  public final Object createPrimitive(final Object key)
      throws GeneralSecurityException {
    // A key of any other type throws ClassCastException.
    EcdsaKeyProto ecdsaPublicKey = (EcdsaKeyProto) key;
    EcdsaPublicKeyProto ecdsaPublicKeyProto = ecdsaPublicKey.getParams();
    SettingsMessage params = ecdsaPublicKeyProto.getKemParams();
    ECPublicKey publicKey =
        EllipticCurves.getEcPublicKey(
                Curves.toCurveType(params.getCurveType()),
            ecdsaPublicKey.getX().toByteArray(),
            ecdsaPublicKey.getY().toByteArray());
    HashChoice hash = new HashChoice(ecdsaPublicKeyProto.getDemParams().getAeadDem());
    return new EcdsaPublicKeyVerifier(
        publicKey,
        params.getHkdfSalt().toByteArray(),
        Curves.toHmacAlgo(params.getHkdfHashType()),
        Curves.toPointFormatType(ecdsaPublicKeyProto.getEcPointFormat()),
        hash);
  }
}
