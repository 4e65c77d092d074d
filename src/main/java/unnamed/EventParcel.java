/*
 * Immutable Parcelable record of an event: two long timestamps, an enabled flag, three strings and
 * an extras bundle. writeToParcel frames the seven values as numbered fields, and CREATOR restores
 * them.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();
    public final long startTimeMillis;
    public final long endTimeMillis;
    public final boolean enabled;
    public final String name;
    public final String tag;
    public final String label;
    public final Bundle extras;

    public EventParcel(long startTimeMillis, long endTimeMillis, boolean enabled, String name, String tag, String label, Bundle extras) {
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.enabled = enabled;
        this.name = name;
        this.tag = tag;
        this.label = label;
        this.extras = extras;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position from beginHeader is handed to finishHeader after field 7 to close the
        // frame.
        int a = ParcelWriter.beginHeader(parcel);
        // Ids 1 to 7 follow the constructor's parameter order and identify each value in the
        // parcel, so they must stay fixed.
        ParcelWriter.writeLong(parcel, 1, this.startTimeMillis);
        ParcelWriter.writeLong(parcel, 2, this.endTimeMillis);
        ParcelWriter.writeBoolean(parcel, 3, this.enabled);
        ParcelWriter.writeString(parcel, 4, this.name, false);
        ParcelWriter.writeString(parcel, 5, this.tag, false);
        ParcelWriter.writeString(parcel, 6, this.label, false);
        ParcelWriter.writeBundle(parcel, 7, this.extras, false);
        ParcelWriter.finishHeader(parcel, a);
    }
}
