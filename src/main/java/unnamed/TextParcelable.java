/*
 * Parcelable wrapper around one string. The string is written to a parcel as field 15 inside a
 * header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextParcelable extends ParcelableBase {

    public final String value;

    public static final Parcelable.Creator<TextParcelable> CREATOR = new ParcelCreator();

    public TextParcelable(final String value) {
        this.value = value;
    }

    // Reads from the source and then always fails.
    public TextParcelable(TextSource source) {
        source.read();
        throw null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginHeader must be passed to finishHeader after the field has
        // been written.
        int header = ParcelWriter.beginHeader(parcel);
        // Passes false as the last argument for this string field, with the value handed over
        // unchanged.
        ParcelWriter.writeString(parcel, 15, this.value, false);
        ParcelWriter.finishHeader(parcel, header);
    }

}
