/*
 * Rebuilds a MarkerOptions from a Parcel in the SafeParcel layout. The object header gives the end
 * offset. Each field header is then read in turn and dispatched by its field id into a local.
 * Finally all locals go to the MarkerOptions constructor in a fixed order. Fields absent from the
 * parcel keep their initial values.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel out) {
        int end = SafeParcelReader.validateObjectHeader(out);
        LatLng latLng = null;
        String str = null;
        String str2 = null;
        IBinder iBinder = null;
        float f = 0.0f;
        float f2 = 0.0f;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        float f3 = 0.0f;
        // Defaults for absent fields: field 12 starts at 0.5 and field 14 at 1.0, while the other
        // floats start at 0 and the booleans at false.
        float f4 = 0.5f;
        float f5 = 0.0f;
        float f6 = 1.0f;
        float f7 = 0.0f;
        // Fields may arrive in any order and any subset. The loop stops once the read position
        // reaches the end offset taken from the object header.
        while (out.dataPosition() < end) {
            int pos = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(pos)) {
                case 2:
                    latLng = SafeParcelReader.createParcelable(out, pos, LatLng.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(out, pos);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(out, pos);
                    break;
                case 5:
                    iBinder = SafeParcelReader.readIBinder(out, pos);
                    break;
                case 6:
                    f = SafeParcelReader.readFloat(out, pos);
                    break;
                case 7:
                    f2 = SafeParcelReader.readFloat(out, pos);
                    break;
                case 8:
                    z = SafeParcelReader.readBoolean(out, pos);
                    break;
                case 9:
                    z2 = SafeParcelReader.readBoolean(out, pos);
                    break;
                case 10:
                    z3 = SafeParcelReader.readBoolean(out, pos);
                    break;
                case 11:
                    f3 = SafeParcelReader.readFloat(out, pos);
                    break;
                case 12:
                    f4 = SafeParcelReader.readFloat(out, pos);
                    break;
                case 13:
                    f5 = SafeParcelReader.readFloat(out, pos);
                    break;
                case 14:
                    f6 = SafeParcelReader.readFloat(out, pos);
                    break;
                case 15:
                    f7 = SafeParcelReader.readFloat(out, pos);
                    break;
                default:
                    // Any id not listed, including 1, is skipped by its declared size, so the next
                    // header is read from the right position.
                    SafeParcelReader.skipUnknownField(out, pos);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset, so a field that overran the
        // object is reported instead of silently accepted.
        SafeParcelReader.ensureAtEnd(out, end);
        return new MarkerOptions(latLng, str, str2, iBinder, f, f2, z, z2, z3, f3, f4, f5, f6, f7);
    }

    @Override
    public final Object[] newArray(int size) {
        // This is the array factory Parcelable.Creator requires, and the slots start null.
        return new MarkerOptions[size];
    }
}
