/*
 * Rebuilds a DataParcel from a Parcel by reading field-tagged entries up to the object's end
 * position, keeping fields 2, 3 and 4 and skipping any others.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataParcelCreator implements Parcelable.Creator
{
   @Override
   public final Object createFromParcel(Parcel in)
   {
      int inPos = ParcelFieldReader.readObjectHeader(in);
      int responseCode = 0;
      int requestId = 0;
      byte[] data = null;

      // Loops until the end position taken from the header; fields missing from the parcel keep
      // their defaults of 0, 0 and null.
      while (in.dataPosition() < inPos)
      {
         int part = ParcelFieldReader.readHeader(in);
         int type = ParcelFieldReader.getFieldId(part);
         if (type != 2)
         {
            if (type != 3)
            {
               if (type != 4)
                  ParcelFieldReader.skipField(in, part);
               else
                  data = ParcelFieldReader.readByteArray(in, part);
            }
            else
               requestId = ParcelFieldReader.readInt(in, part);
         }
         else
            responseCode = ParcelFieldReader.readInt(in, part);
      }

      // Checks that reading stopped exactly at that end position.
      ParcelFieldReader.ensureAtEnd(in, inPos);
      return new DataParcel(responseCode, requestId, data);
   }

   @Override
   public final Object[] newArray(int size)
   {
      return new DataParcel[size];
   }
}
