/*
 * Parcelable creator that rebuilds a ParcelableResult from a field-tagged parcel. It reads a
 * response status, a list of ListItem entries and a next-cursor string, and uses defaults for any
 * absent field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ResultCreator implements Parcelable.Creator
{
	@Override
    public final Object createFromParcel(Parcel parcel)
    {
		int end = SafeParcelReader.readSize(parcel);
		ResponseStatus responseStatus = ParcelableResult.EMPTY_PROFILE;
		List profiles = ParcelableResult.EMPTY_LIST;
		String nextCursor = null;
		
		// Fields may arrive in any order, and each header's field id picks the reader. Unknown ids
		// are skipped, so only fields 1 to 3 are read.
		while (parcel.dataPosition() < end)
		{
			int headerId = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(headerId))
			{
			case 1:
				responseStatus = SafeParcelReader.readParcelable(parcel, headerId, ResponseStatus.CREATOR);
				break;
			case 2:
				profiles = SafeParcelReader.readTypedList(parcel, headerId, ListItem.CREATOR);
				break;
			case 3:
				nextCursor = SafeParcelReader.readString(parcel, headerId);
				break;
			default:
				SafeParcelReader.skipField(parcel, headerId);
				break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		
		// Fields missing from the parcel keep their defaults: EMPTY_PROFILE, EMPTY_LIST and a null
		// cursor.
		return new ParcelableResult(responseStatus, profiles, nextCursor);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return (new ParcelableResult[size]);
    }
}
