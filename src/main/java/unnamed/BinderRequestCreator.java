/*
 * Rebuilds a BinderRequest from a parcel that holds one length-framed object whose fields are
 * tagged by number. createFromParcel reads the object header to learn where the object stops, then
 * loops over field headers until the parcel reaches that position. Fields 1 to 4 go into local
 * values and any other id is skipped. The end is checked before the request is constructed.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // The array is typed as BinderRequest[] even though the method signature exposes Object[].
        return new BinderRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Compared against dataPosition below, so this is the parcel position where this object's
        // bytes stop.
        int end = ParcelFieldReader.readObjectHeader(in);
        // If field 1 never appears, version stays 1 and any other missing field stays null.
        int version = 1;
        RequestDetails details = null;
        IBinder binder = null;
        IBinder secondBinder = null;

        while(in.dataPosition() < end) {
            int header = ParcelFieldReader.readFieldHeader(in);
            switch(ParcelFieldReader.fieldId(header)) {
                case 1:
                    version = ParcelFieldReader.readInt(in, header);
                    break;
                case 2:
                    details = ParcelFieldReader.readParcelable(in, header, RequestDetails.CREATOR);
                    break;
                case 3:
                    binder = ParcelFieldReader.readBinder(in, header);
                    break;
                case 4:
                    secondBinder = ParcelFieldReader.readBinder(in, header);
                    break;
                default:
                    // Unknown ids are passed over using their header, so a parcel with extra
                    // fields still parses.
                    ParcelFieldReader.skipField(in, header);
            }
        }

        ParcelFieldReader.checkEnd(in, end);
        return new BinderRequest(version, details, binder, secondBinder);
    }
}
