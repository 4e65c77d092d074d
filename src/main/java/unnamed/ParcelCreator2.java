/*
 * Reads an IntValueParcelable from a safe-parcel encoded object. It walks field headers up to the
 * object's end, keeps the int from field 2 and skips all other fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 if field 2 is absent; if field 2 appears twice, the last value wins.
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntValueParcelable(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntValueParcelable[size];
    }
}
