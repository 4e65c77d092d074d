/*
 * Wraps a remote IBinder as a FusedLocationCallback proxy, tagged with the fused location provider
 * callback interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class FusedLocationCallbackStub2 extends ProxyStubBase implements FusedLocationCallback {
  public FusedLocationCallbackStub2(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }
}
