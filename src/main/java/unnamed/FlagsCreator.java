/*
 * Rebuilds a ConsentParcel from a Parcel in the field-tagged format read by SafeParcelReader. It
 * reads headers up to the object's end position, takes booleans from fields 2, 3 and 4 in the
 * order the constructor expects, and skips any other field. newArray returns a typed ConsentParcel
 * array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any of the three fields missing from the parcel stays false.
        boolean secondFlag = false;
        int validateObjectHeader = SafeParcelReader.readObjectEnd(parcel);
        boolean firstFlag = false;
        boolean thirdFlag = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 4:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ConsentParcel(firstFlag, secondFlag, thirdFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConsentParcel[size];
    }
}
