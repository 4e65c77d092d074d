/*
 * Rebuilds a SessionListener from a parcel in the SafeParcel layout. After the object header, it
 * reads fields by id until the end position, then checks that it stopped exactly there.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionListenerCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int createTime = SafeParcelReader.validateObjectHeader(parcel);
		int priority = 0;
		String name = null;
		int pid = 0;
		int status = 0;

		// createTime is the object's end position. Ids 1, 2, 3 and 1000 fill pid, name, status and
		// priority, and other ids are skipped. Absent fields stay 0 or null, and a repeated id
		// keeps its last value.
		while (parcel.dataPosition() < createTime) {
			int readableFlags = SafeParcelReader.readHeader(parcel);
			int mode = SafeParcelReader.getFieldId(readableFlags);
			switch (mode) {
			case 1: {
				pid = SafeParcelReader.readInt(parcel, readableFlags);
				break;
			}
			case 2: {
				name = SafeParcelReader.createString(parcel, readableFlags);
				break;
			}
			case 3: {
				status = SafeParcelReader.readInt(parcel, readableFlags);
				break;
			}
			case 1000: {
				priority = SafeParcelReader.readInt(parcel, readableFlags);
				break;
			}
			default:
				SafeParcelReader.skipUnknownField(parcel, readableFlags);
			}
		}

		SafeParcelReader.ensureAtEnd(parcel, createTime);
		return new SessionListener(priority, pid, name, status);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SessionListener[size];
	}
}
