/*
 * Rebuilds an OptionsParcel from a Parcel in the tagged-field layout that ParcelReader reads. Each
 * field starts with a header whose id selects the target variable, so fields may arrive in any
 * order and unknown ids are skipped. Any field missing from the parcel keeps its default of zero,
 * false or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class OptionsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The value is compared against dataPosition, so it serves as the end offset of this
        // object's data; it bounds the loop and is checked again by finishSize.
        int length = ParcelReader.readSize(parcel);
        ConsentParcel parcelable = null;
        int firstInt = 0;
        boolean firstFlag = false;
        int secondInt = 0;
        boolean secondFlag = false;
        int thirdInt = 0;
        boolean thirdFlag = false;
        int fourthInt = 0;
        while (parcel.dataPosition() < length) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1: {
                    firstInt = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3: {
                    secondInt = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 4: {
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 5: {
                    thirdInt = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 6: {
                    parcelable = ParcelReader.readParcelable(parcel, header, ConsentParcel.CREATOR);
                    break;
                }
                case 7: {
                    thirdFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 8: {
                    fourthInt = ParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    // Skipping the field by its header keeps the reader aligned on the next
                    // header, so a parcel carrying extra field ids still parses.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        ParcelReader.finishSize(parcel, length);
        // The arguments follow field id order 1 through 8.
        return new OptionsParcel(firstInt, firstFlag, secondInt, secondFlag, thirdInt, parcelable, thirdFlag, fourthInt);
    }
    @Override
    public final Object[] newArray(int n) {
        return new OptionsParcel[n];
    }
}
