/*
 * Declares an operation that combines two byte arrays into one and may throw
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface BytePairCipher {
  public byte[] compute(byte[] key1, byte[] key2) throws GeneralSecurityException;
}
