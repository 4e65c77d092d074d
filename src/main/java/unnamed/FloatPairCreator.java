/*
 * Rebuilds a FloatPair from a Parcel by reading tagged fields up to the object's end position,
 * taking field 2 as the first float and field 3 as the second.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FloatPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        float first = 0.0F;
        // A field absent from the parcel leaves its value at 0.0.
        float second = 0.0F;

        while(parcel.dataPosition() < end) {
            int field = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(field)) {
                case 2:
                    first = ParcelReader.readFloat(parcel, field);
                    break;
                case 3:
                    second = ParcelReader.readFloat(parcel, field);
                    break;
                default:
                    // Any other id is skipped so the reader stays aligned with the next header.
                    ParcelReader.skipUnknownField(parcel, field);
            }
        }

        ParcelReader.checkObjectEnd(parcel, end);
        return new FloatPair(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FloatPair[i];
    }
}
