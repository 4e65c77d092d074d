/*
 * Argument checks that throw exceptions with descriptive messages.
 */
package unnamed;

public final class Preconditions2 {
  /**
   * Returns the value unchanged so the check can be used inline. For example, (-3, "count") throws
   * IllegalArgumentException "count cannot be negative but was: -3".
   */
  public static int checkNonNegative(int value, String name) {
    if (value < 0) {
      StringBuilder sb = new StringBuilder(name.length() + 40);
      sb.append(name);
      sb.append(" cannot be negative but was: ");
      sb.append(value);
      throw new IllegalArgumentException(sb.toString());
    }
    return value;
  }

  /**
   * The key is checked first, so an entry with both parts null reports "null key in entry:
   * null=null". The builder capacity is only a size hint.
   */
  public static void checkEntry(Object key, Object value) {
    if (key == null) {
      String valueText = String.valueOf(value);
      StringBuilder sb = new StringBuilder(String.valueOf(valueText).length() + 24);
      sb.append("null key in entry: null=");
      sb.append(valueText);
      throw new NullPointerException(sb.toString());
    } else if (value == null) {
      String keyText = String.valueOf(key);
      StringBuilder sb2 = new StringBuilder(String.valueOf(keyText).length() + 26);
      sb2.append("null value in entry: ");
      sb2.append(keyText);
      sb2.append("=null");
      throw new NullPointerException(sb2.toString());
    }
  }
}
