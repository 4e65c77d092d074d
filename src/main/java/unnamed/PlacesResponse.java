/*
 * Parcelable result holding a ResponseStatus, a list of ListItem entries and a string. It is
 * written to a Parcel as fields 1 to 3 inside an object header and read back through
 * ResultCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public final class PlacesResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlacesResponse> CREATOR = new ResultCreator();
    public static final List<ListItem> EMPTY_LIST = Collections.emptyList();
    public static final ResponseStatus EMPTY_PROFILE = new ResponseStatus();
    public ResponseStatus latLng;
    public List<ListItem> label;
    public String alternates;

    public PlacesResponse(ResponseStatus latLng, List<ListItem> label, String alternates) {
        this.latLng = latLng;
        this.label = label;
        this.alternates = alternates;
    }

    @Override
    public final boolean equals(Object obj) {
        // equals compares all three fields with null-aware checks. hashCode uses latLng alone,
        // which still agrees with equals because equal objects share latLng.
        if (!(obj instanceof PlacesResponse)) {
            return false;
        }
        PlacesResponse message = (PlacesResponse) obj;
        return ObjectUtils.equal(this.latLng, message.latLng) && ObjectUtils.equal(this.label, message.label) && ObjectUtils.equal(this.alternates, message.alternates);
    }

    @Override
    public final int hashCode() {
        return this.latLng.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is passed to finishObjectHeader to close the object once all three
        // fields are written.
        int objectHeaderPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, this.latLng, i, false);
        ParcelWriter.writeTypedList(parcel, 2, this.label, false);
        ParcelWriter.writeString(parcel, 3, this.alternates, false);
        ParcelWriter.finishObjectHeader(parcel, objectHeaderPosition);
    }
}
