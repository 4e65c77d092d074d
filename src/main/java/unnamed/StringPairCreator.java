/*
 * Parcelable creator that rebuilds a StringPair from a safe-parcel stream. It reads field 1 as the
 * first string and field 2 as the second, and skips unknown fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator
{
    public StringPairCreator() {
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        String second = null;
        // Returns the end position of this object's data, which bounds the loop below.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        // Fields may come in any order or be absent. An absent field stays null, and a repeated ID
        // keeps the last value read.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2: {
                    second = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                case 1: {
                    first = SafeParcelReader.createString(parcel, header);
                    continue;
                }
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringPair(first, second);
    }

    @Override
    public final Object[] newArray(final int n) {
        // Typed as StringPair[] so callers can cast the result to the element type.
        return new StringPair[n];
    }
}
