/*
 * Factory whose get calls the module's provideValue on every call and returns the result
 * unchanged.
 */
package unnamed;

public final class ProviderFactory3 implements InstanceFactory {
   public final ValueModule source;

   public ProviderFactory3(ValueModule source) {
      this.source = source;
   }

   @Override
   public final Object get() {
      Object value = this.source.provideValue();
      return value;
   }
}
