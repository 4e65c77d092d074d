/*
 * Holds four immutable settings values and writes them into a Parcel as numbered safe-parcel
 * fields, with CREATOR supplying the reader used when unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelableSettingsCreator();
    public final String packageName;
    public final boolean isEnabled;
    public final int priority;
    public final String tag;

    public ParcelableSettings(String packageName, boolean isEnabled, int priority, String tag) {
        this.packageName = packageName;
        this.isEnabled = isEnabled;
        this.priority = priority;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header position returned here must be handed to finishObjectHeader after every field
        // is written, so the object's total length can be filled in.
        int baseIndex = SafeParcelWriter.beginObjectHeader(dest);
        // Passing false means a null string is left out of the parcel rather than written as an
        // explicit null.
        SafeParcelWriter.writeString(dest, 1, packageName, false);
        SafeParcelWriter.writeBoolean(dest, 2, isEnabled);
        SafeParcelWriter.writeInt(dest, 3, priority);
        SafeParcelWriter.writeString(dest, 4, tag, false);
        SafeParcelWriter.finishObjectHeader(dest, baseIndex);
    }
}
