/*
 * Rebuilds a StatusIntent from a parcel of tagged fields. It reads field headers until the
 * recorded end position: fields 1 and 2 are read as ints, field 3 as a PendingIntent and field 4
 * as a string. Unknown ids are skipped.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class StatusIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.readEndPosition(parcel);
        int i = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        // Fields missing from the parcel keep these defaults: zero for both ints, and null for the
        // intent and the text.
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int readHeader = ParcelFieldReader.readHeader(parcel);
            int fieldId = ParcelFieldReader.getFieldId(readHeader);
            if (fieldId == 1) {
                i = ParcelFieldReader.readInt(parcel, readHeader);
            } else if (fieldId == 2) {
                i2 = ParcelFieldReader.readInt(parcel, readHeader);
            } else if (fieldId == 3) {
                pendingIntent = ParcelFieldReader.readParcelable(parcel, readHeader, PendingIntent.CREATOR);
            } else if (fieldId != 4) {
                ParcelFieldReader.skipField(parcel, readHeader);
            } else {
                str = ParcelFieldReader.readString(parcel, readHeader);
            }
        }
        ParcelFieldReader.checkEndPosition(parcel, end);
        // Field 1 goes first in the constructor and field 2 second; for example, ids 1=5 and 2=7
        // give StatusIntent(5, 7, intent, text).
        return new StatusIntent(i, i2, pendingIntent, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusIntent[i];
    }
}
