/*
 * Factory whose get returns the environment's string value, read again on every call.
 */
package unnamed;

public final class StringProvider implements Factory<String> {
  public final AppEnvironment source;

  public StringProvider(AppEnvironment source) {
    this.source = source;
  }

  @Override
  public final String get() {
    return source.getStringValue();
  }
}
