/*
 * Factory whose get returns a new ProvidedInstance on every call.
 */
package unnamed;

public final class OfOneProvider implements InstanceFactory {
   public OfOneProvider() {}

   @Override
   public final Object get() {
      return new ProvidedInstance();
   }
}
