/*
 * Client-side binder proxy that sends equality and hash-code requests for a circle delegate across
 * an IBinder and reads each reply from the returned parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CircleDelegateProxy extends RemoteProxy implements CircleDelegate {
  public CircleDelegateProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
  }

  @Override
  public final boolean isEqualTo(CircleDelegate circleDelegate) throws RemoteException {
      Parcel obtainAndWriteInterfaceToken = this.obtainParcel();
      ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, circleDelegate);
      // The other delegate travels as a binder interface inside the request, and the reply carries
      // the boolean result.
      Parcel transactAndReadException = this.transact(17, obtainAndWriteInterfaceToken);
      boolean readResult = ParcelHelper.readBoolean(transactAndReadException);
      // Reply parcels are recycled after the value is read so they return to the pool; the read
      // value is kept in a local first.
      transactAndReadException.recycle();
      return readResult;
  }

  @Override
  public final int hashCodeValue() throws RemoteException {
      Parcel transactAndReadException = this.transact(18, this.obtainParcel());
      int value = transactAndReadException.readInt();
      transactAndReadException.recycle();
      return value;
  }
}
