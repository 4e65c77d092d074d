package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends AbstractSafeParcelable implements Result {
	public static final Parcelable.Creator<StatusResult> CREATOR;
	public final Status status;

	static {
		new StatusResult(Status.a);
		CREATOR = new StatusResultCreator();
	}

	public StatusResult(Status status) {
		this.status = status;
	}

	@Override
	public final Status getStatus() {
		return this.status;
	}

	/**
	 * Write the object's data to the passed-in Parcel.
	 *
	 * @param out   The Parcel in which the object
	 *              should be written.
	 * @param flags Additional flags about how the object
	 *              should be written.
	 */
	@Override
	public final void writeToParcel(Parcel out, int flags) {
		int header = ParcelWriter.beginHeader(out);
		ParcelWriter.writeParcelable(out, 1, this.getStatus(), flags, false);
		ParcelWriter.finishHeader(out, header);
	}
}
