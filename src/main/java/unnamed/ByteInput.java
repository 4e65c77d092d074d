/*
 * Groups a timestamp, payload and version with the source that owns them; construction fails when
 * the owner is null.
 */
package unnamed;

public final class ByteInput {
  public final ByteInputSource owner;
  public ByteInput(ByteInputSource owner) {
    if (owner == null) {
      throw null;
    }
    this.owner = owner;
  }

  public long timestamp;
  public Object payload;
  public int version;
}
