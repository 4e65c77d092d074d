/*
 * Rebuilds a StringParcel from a Parcel. It reads field headers up to the bound that readObjectEnd
 * returns, keeps the string in field 15 and skips every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String token = null;
        int start = SafeParcelReader.readObjectEnd(parcel);
        // If field 15 appears twice the last one wins; if it never appears the token stays null.
        while (parcel.dataPosition() < start){
            int position = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(position) != 15) {
                SafeParcelReader.skipField(parcel, position);
            } else {
                token = SafeParcelReader.readString(parcel, position);
            }
        }
        // This check runs after the loop, so the read position has to finish exactly at that
        // bound.
        SafeParcelReader.checkAtEnd(parcel, start);
        return new StringParcel(token);
    }

    @Override
    public final Object[] newArray(int size){
        return new StringParcel[size];
    }
}
