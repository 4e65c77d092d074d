/*
 * Copies an optional flag into a Bundle under "hw_accel". When the stored Boolean is null the key
 * is left unset; otherwise its primitive value is written. accept casts its argument to Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class HardwareAccelConsumer implements BundleConsumer {
   public final Boolean hardwareAccel;

   public HardwareAccelConsumer(Boolean hardwareAccel) {
      this.hardwareAccel = hardwareAccel;
   }

   @Override
   public final void accept(Object params) {
      Bundle bundle = (Bundle)params;
      Boolean accel = this.hardwareAccel;
      if(accel != null) {
         String key = "hw_accel";
         Boolean value = this.hardwareAccel;
         bundle.putBoolean(key, value.booleanValue());
      }

   }
}
