/*
 * Builds, once, a 7-entry table that maps indexes 0 to 6 to case numbers 1 to 7, with the same
 * values as FirstOperationSwitchMap. Each store sits in its own try, so a NoSuchFieldError leaves
 * the others set.
 */
package unnamed;

public final class SecondOperationSwitchMap {
  public static final int[] ORDINAL_MAP;

  static {
    // Called only for its side effect; the returned value is discarded.
    MessageOperation.list();
    ORDINAL_MAP = new int[7];
    try {
      ORDINAL_MAP[3] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ORDINAL_MAP[4] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ORDINAL_MAP[2] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      ORDINAL_MAP[5] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      ORDINAL_MAP[6] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      ORDINAL_MAP[0] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      ORDINAL_MAP[1] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
