/*
 * Encrypts byte arrays to one elliptic-curve public key. The constructor first checks that the
 * key's point lies on its curve. Each compute call then runs a fresh key agreement to derive a
 * symmetric key, encrypts with a cipher built from that key, and prefixes the ephemeral public key
 * to the result.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.EllipticCurve;

public final class EciesBytePairCipher implements BytePairCipher {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public final String algorithm;
    public final CipherFactory cipherFactory;
    public final EciesKeyAgreement keyAgreement;
    public final byte[] publicInfo;
    public final int keySize;

    public EciesBytePairCipher(ECPublicKey publicKey, byte[] publicInfo, String algorithm, int keySize, CipherFactory cipherFactory) throws GeneralSecurityException {
        EllipticCurve curve = publicKey.getParams().getCurve();
        EcPoints.validatePoint(publicKey.getW(), curve);
        this.keyAgreement = new EciesKeyAgreement(publicKey);
        this.publicInfo = publicInfo;
        this.algorithm = algorithm;
        this.keySize = keySize;
        this.cipherFactory = cipherFactory;
    }

    @Override
    public byte[] compute(byte[] plaintext, byte[] contextInfo) throws GeneralSecurityException {
        KeyAgreementResult keyResult = this.keyAgreement.deriveKey(this.algorithm, this.publicInfo, contextInfo, this.cipherFactory.getParams(), this.keySize);
        byte[] ciphertext = this.cipherFactory.create(keyResult.getSharedSecret()).encrypt(plaintext, EMPTY_BYTES);
        byte[] ephemeralPublic = keyResult.getEphemeralPublic();
        // The result is the ephemeral public key bytes followed by the ciphertext with no length
        // field, so a receiver must know the key encoding's length to split them.
        return ByteBuffer.allocate(ephemeralPublic.length + ciphertext.length).put(ephemeralPublic).put(ciphertext).array();
    }
}
