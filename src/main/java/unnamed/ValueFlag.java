/*
 * Flag subclass with a helper that creates Boolean flags, passing 1 as the last argument.
 */
package unnamed;

public final class ValueFlag<T> extends Flag<T> {

  public ValueFlag(String packageName, T defaultValue, int xref) {
    super(packageName, defaultValue, xref);
  }

  public static Flag<Boolean> defineBooleanFlag(String param, boolean var) {
    return new ValueFlag<>(param, var, 1);
  }
}
