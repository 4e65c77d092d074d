package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A simple parcelable that wraps an integer.
 */
public final class IntValueParcelable extends ParcelableBase {
    public static final Parcelable.Creator<IntValueParcelable> CREATOR = new IntValueParcelableCreator();

    /**
     * The wrapped integer value.
     */
    public final int value;

    /**
     * Creates a Parcelable that represents an int.
     */
    public IntValueParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int dataPosition = ParcelWriter.beginHeader(out);
        ParcelWriter.writeInt(out, 2, this.value);
        ParcelWriter.endHeader(out, dataPosition);
    }
}
