/*
 * Decrypts a ciphertext bound to associated data, reporting any failure as a
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface Cipher2 {

  byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
