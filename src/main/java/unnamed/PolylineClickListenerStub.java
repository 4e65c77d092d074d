/*
 * Binder stub for the Maps polyline-click listener interface, registered under its interface
 * descriptor string. It unpacks incoming transactions and forwards them to the abstract zza.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.maps.internal.zzbf;

public abstract class PolylineClickListenerStub
  extends StubBase
  implements zzbf
{
  public PolylineClickListenerStub()
  {
    super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
  {
    // Only transaction code 1 is handled: it reads a strong binder, wraps it with
    // PolylineBinder.asInterface, calls zza and writes a no-exception reply. Every other code
    // returns false, meaning not handled here.
    if (paramInt1 == 1)
    {
      zza(PolylineBinder.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      return true;
    }
    return false;
  }
}
