/*
 * Rebuilds CustomTabsOptions from a parcel by reading fields 1 and 2 as ints, and creates
 * CustomTabsOptions arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntPairCreator implements Parcelable.Creator {
    public IntPairCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = xm0.b(parcel);
        int i = 0;
        int i2 = 0;
        // Reads field headers until the position reaches end. Other ids are skipped, a repeated id
        // keeps its last value, and a missing field stays 0.
        while (parcel.dataPosition() < end) {
            int readHeader = xm0.a(parcel);
            int fieldId = xm0.a(readHeader);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    xm0.b_4(parcel, readHeader);
                } else {
                    i2 = xm0.a_5(parcel, readHeader);
                }
            } else {
                i = xm0.a_5(parcel, readHeader);
            }
        }
        xm0.a_15(parcel, end);
        return new CustomTabsOptions(i, i2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CustomTabsOptions[i];
    }
}
