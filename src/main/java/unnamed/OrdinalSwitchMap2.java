/*
 * Static lookup table of seven ints that maps each index from 0 to 6 to a distinct value from 1 to
 * 7; it is filled once, during class initialisation, after NativeLoader.load runs.
 */
package unnamed;

public final class OrdinalSwitchMap2 {
  /**
   * Example: ordinalMap[3] is 1 and ordinalMap[1] is 7.
   */
  public static final int[] ordinalMap =
      new int[7];

  static {
    NativeLoader.load();

    try {
      ordinalMap[3] = 1;
    } catch (NoSuchFieldError value) {
    }

    try {
      ordinalMap[4] = 2;
    } catch (NoSuchFieldError value) {
    }

    try {
      ordinalMap[2] = 3;
    } catch (NoSuchFieldError value) {
    }

    try {
      ordinalMap[5] = 4;
    } catch (NoSuchFieldError value) {
    }

    try {
      ordinalMap[6] = 5;
    } catch (NoSuchFieldError value) {
    }

    try {
      ordinalMap[0] = 6;
    } catch (NoSuchFieldError value) {
    }

    try {
      ordinalMap[1] = 7;
    } catch (NoSuchFieldError value) {
    }
  }
}
