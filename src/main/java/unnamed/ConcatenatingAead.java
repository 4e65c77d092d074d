package unnamed;

import java.security.GeneralSecurityException;

/**
 * Prepends the primary entry's prefix to the output of the primary primitive.
 *
 */
public final class ConcatenatingAead implements Cipher2 {
  /**
   * Only the primary entry is used; the other entries in the group are ignored.
   */
  public final PrimitiveGroup<Cipher2> primitiveSet;

  public ConcatenatingAead(PrimitiveGroup<Cipher2> primitiveSet) {
    this.primitiveSet = primitiveSet;
  }

  @Override
  public final byte[] decrypt(byte[] xs, byte[] ys) throws GeneralSecurityException {
    // The primary prefix comes first and the primitive's output second, so the result is the
    // prefix plus the decrypted bytes.
    return ByteArrays.concat(
        primitiveSet.getPrimary().getPrefix(),
        ((Cipher2) primitiveSet.getPrimary().getPrimitive()).decrypt(xs, ys));
  }
}
