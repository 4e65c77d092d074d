/*
 * Invalid-argument error that carries event data. The code and the data's detail go to the parent,
 * and a null spec throws NullPointerException.
 */
package unnamed;

public final class PaddedSpec extends InvalidArgument {
   public final EventData spec;

   public PaddedSpec(int code, EventData spec) {
      super(code, spec.detail);
      this.spec = spec;
   }

   public final EventData getSpec() {
      return this.spec;
   }
}
