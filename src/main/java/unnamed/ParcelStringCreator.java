/*
 * Rebuilds a ParcelString by scanning the parcel's fields up to the end position SafeParcelReader
 * reports, keeping the field whose SafeParcelReader.a value is 2 and skipping every other one.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Stays null when no matching field appears; if several match, the last one wins.
        String str = null;
        int b = SafeParcelReader.b(parcel);
        while (parcel.dataPosition() < b) {
            int a = SafeParcelReader.a(parcel);
            if (SafeParcelReader.a(a) != 2) {
                SafeParcelReader.b_4(parcel, a);
            } else {
                str = SafeParcelReader.a_11(parcel, a);
            }
        }
        SafeParcelReader.a_15(parcel, b);
        return new ParcelString(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelString[i];
    }
}
