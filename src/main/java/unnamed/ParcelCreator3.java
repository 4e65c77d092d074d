/*
 * Rebuilds ParcelData objects from a Parcel and allocates typed ParcelData arrays, as Android's
 * Parcelable.Creator contract expects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator3 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new ParcelData(parcel);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new ParcelData[n];
    }
}
