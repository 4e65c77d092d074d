/*
 * Rebuilds EventData objects from a parcel written as a sequence of tagged fields.
 * createFromParcel reads the object header to learn where the object ends, then reads field
 * headers until the parcel position reaches that end. newArray supplies correctly typed EventData
 * arrays.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray (final int size) {
        return new EventData[size];
    }
    
    @Override
    public final Object createFromParcel (final Parcel parcel) {
        final int end = ParcelReader.readHeader (parcel);
        // Fields absent from the parcel keep these defaults: code stays 0 and the other four stay
        // null.
        int code = 0;
        String text = null;
        String extraText = null;
        EventData inner = null;
        IBinder binder = null;
        while (parcel.dataPosition () < end) {
            final int header = ParcelReader.readFieldHeader (parcel);
            // Ids 1 to 5 fill code, text, extraText, a nested EventData and a binder. Any other id
            // is skipped, so unknown fields are passed over. A repeated id overwrites the value
            // read earlier.
            switch (ParcelReader.fieldId (header)) {
                default: {
                    ParcelReader.skipField (parcel, header);
                    continue;
                }
                case 1: {
                    code = ParcelReader.readInt (parcel, header);
                    continue;
                }
                case 2: {
                    text = ParcelReader.readString (parcel, header);
                    continue;
                }
                case 3: {
                    extraText = ParcelReader.readString (parcel, header);
                    continue;
                }
                case 4: {
                    inner = ParcelReader.readParcelable (parcel, header, EventData.CREATOR);
                    continue;
                }
                case 5: {
                    binder = ParcelReader.readBinder (parcel, header);
                    continue;
                }
            }
        }
        // After the loop the end offset from the header goes to ensureAtEnd, and then the five
        // collected values build the result.
        ParcelReader.ensureAtEnd (parcel, end);
        return new EventData (code, text, extraText, inner, binder);
    }
}
