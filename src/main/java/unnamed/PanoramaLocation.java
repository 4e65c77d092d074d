/*
 * Parcelable location built from a panorama id, a LatLng position and an array of panorama links.
 * Equality and hashing use only the id and the position. Fields are written to a parcel under
 * fixed field ids that CREATOR must read back in the same layout.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class PanoramaLocation extends SafeParcelableBase {
  public final PanoramaLink[] links;
  public final LatLng position;
  public final String panoId;

  public PanoramaLocation(PanoramaLink[] links, LatLng position,
      String panoId) {
    this.links = links;
    this.position = position;
    this.panoId = panoId;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PanoramaLocation)) {
      return false;
    }

    PanoramaLocation other = (PanoramaLocation) obj;
    // The links are ignored, so equal id and position mean equal locations; a null panoId or
    // position in this object throws here.
    return panoId.equals(other.panoId) && position.equals(other.position);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal locations hash alike.
    return ObjectUtils.hash(new Object[]{position, panoId});
  }

  @Override
  public String toString() {
    ObjectUtils.Description helper = ObjectUtils.describe(this);
    helper.add("panoId", panoId);
    helper.add("position", position.toString());
    return helper.toString();
  }

  public static final Parcelable.Creator<PanoramaLocation> CREATOR = new PanoramaLocationCreator();

  @Override
  public void writeToParcel(Parcel parcel, int type) {
    // The returned header start is needed by finishObjectHeader to complete the object header;
    // field ids 2, 3 and 4 must match what the creator reads.
    int position = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeTypedArray(parcel, 2, links, type, false);
    ParcelWriter.writeParcelable(parcel, 3, this.position, type, false);
    ParcelWriter.writeString(parcel, 4, panoId, false);
    ParcelWriter.finishObjectHeader(parcel, position);
  }
}
