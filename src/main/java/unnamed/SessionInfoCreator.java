/*
 * Rebuilds a SessionInfo from a parcel laid out as a header-delimited object of tagged fields. The
 * id in each field header picks which local variable receives the value. The ten collected values
 * are then passed in id order to the SessionInfo constructor.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelFieldReader.validateObjectHeader(parcel);
    long firstLong = 0;
    long secondLong = 0;
    String firstString = null;
    String secondString = null;
    String thirdString = null;
    String fourthString = null;
    Bundle extras = null;
    String fifthString = null;
    int number = 0;
    boolean flag = false;
    // Fields may arrive in any order, and any may be absent. Absent fields keep their defaults of
    // 0, null or false, so a parcel carrying only ids 2 and 11 yields two set values and eight
    // defaults.
    while (parcel.dataPosition() < end) {
      int header = ParcelFieldReader.readHeader(parcel);
      switch (ParcelFieldReader.getFieldId(header)) {
        case 2:
          firstString = ParcelFieldReader.createString(parcel, header);
          break;
        case 3:
          firstLong = ParcelFieldReader.readLong(parcel, header);
          break;
        case 4:
          secondString = ParcelFieldReader.createString(parcel, header);
          break;
        case 5:
          thirdString = ParcelFieldReader.createString(parcel, header);
          break;
        case 6:
          fourthString = ParcelFieldReader.createString(parcel, header);
          break;
        case 7:
          extras = ParcelFieldReader.createBundle(parcel, header);
          break;
        case 8:
          flag = ParcelFieldReader.readBoolean(parcel, header);
          break;
        case 9:
          secondLong = ParcelFieldReader.readLong(parcel, header);
          break;
        case 10:
          fifthString = ParcelFieldReader.createString(parcel, header);
          break;
        case 11:
          number = ParcelFieldReader.readInt(parcel, header);
          break;
        // Ids outside 2 to 11, including 1, are skipped using their header so that later fields
        // still line up.
        default:
          ParcelFieldReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Checks the read position against the end offset taken from the object header before building
    // the result.
    ParcelFieldReader.ensureAtEnd(parcel, end);
    return new SessionInfo(firstString, firstLong, secondString, thirdString, fourthString, extras, flag, secondLong, fifthString, number);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SessionInfo[size];
  }
}
