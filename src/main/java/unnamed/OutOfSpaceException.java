package unnamed;

import java.io.IOException;

/** Indicates that a CodedOutputStream wrapping a flat byte array ran out of space. */
public final class OutOfSpaceException extends IOException {
  /**
   * The fixed message is always used; the two-argument form only appends the caller's detail after
   * it.
   */
  public OutOfSpaceException(Throwable cause) {
    super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
  }

  public OutOfSpaceException(String message, Throwable cause) {
      super("CodedOutputStream was writing to a flat byte array and ran out of space.: " + message, cause);
  }
}
