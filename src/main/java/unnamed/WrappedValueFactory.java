/*
 * Dagger-style factory that wraps a provided InputValue in a new WrappedValue on each get().
 */
package unnamed;

public final class WrappedValueFactory
    implements Factory
{
  public final Provider<InputValue> provider;
  
  public WrappedValueFactory(Provider<InputValue> paramProvider)
  {
    provider = paramProvider;
  }
  
  /**
   * Builds the wrapper directly, for callers that already hold an InputValue.
   */
  public static WrappedValue newInstance(InputValue paramInputValue)
  {
    return new WrappedValue(paramInputValue);
  }
  
  @Override
  public final Object get()
  {
    InputValue localInputValue = provider.get();
    return newInstance(localInputValue);
  }
}
