/*
 * Key manager for ECDH keys. parseKey reads a serialized key format, and validateKey checks its
 * parameters. createKey makes a fresh elliptic-curve key pair and stores it as a version-0 private
 * key proto that embeds the matching public key. The curve is taken from the format's KEM
 * parameters and turned into a curve spec, then into EC parameters, before the key pair is
 * generated.
 */
package unnamed;

import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;

public final class EcdhKeyManager extends AbstractKeyManager {
  public EcdhKeyManager(EcdhKeyFormatFactory keyFormatFactory, Class pClass) {
    super(pClass);
  }

  @Override
  public final MessageSchema parseKey(ByteString byteString) {
    // Parses with the empty extension registry, so extension fields get no special handling.
    return EcdhKeyFormat.parseFrom(byteString, ExtensionRegistry.getEmptyRegistry());
  }

  @Override
  public final Object createKey(MessageSchema keyFormat) {
    EcdhKeyFormat ecdhKeyFormat = (EcdhKeyFormat) keyFormat;
    KeyPair keyPair =
        EllipticCurveUtil.generateKeyPair(
            EllipticCurveUtil.toEcParams(
                EcdhParamsUtil.toCurveSpec(ecdhKeyFormat.getParams().getKemParams().getCurve())));
    ECPublicKey pub = (ECPublicKey) keyPair.getPublic();
    ECPrivateKey priv = (ECPrivateKey) keyPair.getPrivate();
    ECPoint pubPoint = pub.getW();
    EcdhPublicKeyBuilder pubKeyBuilder = EcdhPublicKey.newBuilder();
    pubKeyBuilder.setVersion(0);
    pubKeyBuilder.setParams(ecdhKeyFormat.getParams());
    // BigInteger.toByteArray gives big-endian two's-complement bytes, so a coordinate whose top
    // bit is set carries an extra leading zero byte; readers must treat these bytes as signed
    // big-endian.
    pubKeyBuilder.setX(ByteString.copyFrom(pubPoint.getAffineX().toByteArray()));
    pubKeyBuilder.setY(ByteString.copyFrom(pubPoint.getAffineY().toByteArray()));
    EcdhPublicKey pubKey = (EcdhPublicKey) pubKeyBuilder.buildChecked();
    EcdhPrivateKeyBuilder privKeyBuilder = EcdhPrivateKey.newBuilder();
    privKeyBuilder.setVersion(0);
    privKeyBuilder.setPublicKey(pubKey);
    // The private scalar S is stored with the same BigInteger encoding as the coordinates, and the
    // public key proto is nested so the pair stays together.
    privKeyBuilder.setKeyValue(ByteString.copyFrom(priv.getS().toByteArray()));
    return (EcdhPrivateKey) privKeyBuilder.buildChecked();
  }

  @Override
  public final void validateKey(MessageSchema keyFormat) {
    // Validation only checks the parameters in the format; it neither creates nor parses any key.
    EcdhParamsUtil.validateParams(((EcdhKeyFormat) keyFormat).getParams());
  }
}
