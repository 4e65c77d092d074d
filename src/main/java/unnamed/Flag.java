package unnamed;

/**
 * This class defines a flag with specified name and default value.
 *
 */
public class Flag<T> {
  public final T defaultValue;
  public final int type;
  public final String name;

  public Flag(String name, T defaultValue, int type) {
    this.name = name;
    this.defaultValue = defaultValue;
    this.type = type;
  }

  /**
   * Defines a flag of Boolean type.
   *
   * @param name the name of the flag
   * @param defaultValue the default value of the flag
   * @return a Boolean flag with specified name and default value
   */
  public static Flag<Boolean> ofBoolean(String name, boolean defaultValue) {
    return new Flag<>(name, defaultValue, 1);
  }

  /**
   * Defines a flag of Long type.
   *
   * @param name the name of the flag
   * @param defaultValue the default value of the flag
   * @return a Long flag with specified name and default value
   */
  public static Flag<Long> ofLong(String name, long defaultValue) {
    return new Flag<>(name, defaultValue, 2);
  }

  /**
   * Defines a flag of Double type.
   *
   * @param name the name of the flag
   * @param defaultValue the default value of the flag
   * @return a Double flag with specified name and default value
   */
  public static Flag<Double> ofDouble(String name, double defaultValue) {
    return new Flag<>(name, defaultValue, 3);
  }

  /**
   * Defines a flag of String type.
   *
   * @param name the name of the flag
   * @param defaultValue the default value of the flag
   * @return a String flag with specified name and default value
   */
  public static Flag<String> ofString(String name, String defaultValue) {
    return new Flag<>(name, defaultValue, 4);
  }

  /**
   * Gets the value of the flag.
   *
   * <p>If the flag manager has not been initialized, an exception will be thrown.
   */
  @SuppressWarnings("unchecked")
  public final T get() {
    FlagSource flagProvider = FlagRegistry.getSource();
    if (flagProvider == null) {
      throw new IllegalStateException("Flag is not initialized.");
    }

    switch (type - 1) {
      case 0:
        return (T) flagProvider.getBoolean(name, ((Boolean) defaultValue).booleanValue());
      case 1:
        return (T) flagProvider.getLong(name, ((Long) defaultValue).longValue());
      case 2:
        return (T) flagProvider.getDouble(name, ((Double) defaultValue).doubleValue());
      default:
        return (T) flagProvider.getString(name, (String) defaultValue);
    }
  }

}
