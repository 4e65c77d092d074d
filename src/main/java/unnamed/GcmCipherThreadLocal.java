/*
 * Gives each thread its own AES/GCM/NoPadding Cipher, created lazily on that thread's first get,
 * since a Cipher instance keeps per-operation state.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class GcmCipherThreadLocal extends ThreadLocal {
    public static final Cipher newCipher() {
        try {
            return CipherEngines.CIPHER.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return newCipher();
    }
}
