/*
 * Base for the marker-delegate binder stub; asInterface turns an IBinder into a MarkerDelegate.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends StubBase implements MarkerDelegate {
   public static MarkerDelegate asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         // A same-process binder that implements MarkerDelegate is returned directly; any other
         // binder is wrapped in a MarkerDelegateProxy, and null gives null.
         IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
         return (iInterface instanceof MarkerDelegate)
            ? (MarkerDelegate) iInterface
            : new MarkerDelegateProxy(binder);
      }
   }

   protected MarkerDelegateStub() {
      super(null);
   }
}
