/*
 * Parcelable wrapper around an optional file descriptor, three flags and a size; the descriptor
 * can be handed out once as an input stream. The accessors are synchronized on the instance, so
 * opening the stream cannot interleave with reading the descriptor for a parcel. After openStream
 * has run, the object reports no descriptor and passes none to a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.InputStream;

public final class ParcelableStream extends SafeParcelableBase {
   /**
    * Creator that the platform uses to rebuild instances from a parcel.
    */
   public static final Parcelable.Creator<ParcelableStream> CREATOR = new ParcelableStreamCreator();
   /**
    * The only mutable field. It is cleared when a stream takes over the descriptor.
    */
   public ParcelFileDescriptor descriptor;
   public final boolean flagB;
   public final boolean flagC;
   public final long sizeValue;
   public final boolean flagD;

   /**
    * Empty instance: no descriptor, all flags false and a size of zero.
    */
   public ParcelableStream() {
      this((ParcelFileDescriptor)null, false, false, 0L, false);
   }

   public ParcelableStream(ParcelFileDescriptor descriptor, boolean flagB, boolean flagC, long sizeValue, boolean flagD) {
      this.descriptor = descriptor;
      this.flagB = flagB;
      this.flagC = flagC;
      this.sizeValue = sizeValue;
      this.flagD = flagD;
   }

   public final synchronized long getSize() {
      return this.sizeValue;
   }

   public final synchronized ParcelFileDescriptor getDescriptor() {
      return this.descriptor;
   }

   /**
    * Returns null when there is no descriptor, which includes every call after the first
    * successful one.
    */
   public final synchronized InputStream openStream() {
      ParcelFileDescriptor descriptor = this.descriptor;
      if (descriptor == null) {
         return null;
      }
      ParcelFileDescriptor.AutoCloseInputStream stream = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
      // The stream now owns the descriptor.
      this.descriptor = null;
      return stream;
   }

   public final synchronized boolean hasDescriptor() {
      return this.descriptor != null;
   }

   public final synchronized boolean isFlagB() {
      return this.flagB;
   }

   public final synchronized boolean isFlagC() {
      return this.flagC;
   }

   public final synchronized boolean isFlagD() {
      return this.flagD;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The value returned by beginHeader must be passed to finishHeader after all fields are
      // written.
      int header = ParcelWriter.beginHeader(parcel);
      // Field IDs 2 to 6 tag each value in the parcel. The descriptor is read through the
      // synchronized getter, so after openStream none is passed.
      ParcelWriter.writeParcelable(parcel, 2, this.getDescriptor(), flags, false);
      ParcelWriter.writeBoolean(parcel, 3, this.isFlagB());
      ParcelWriter.writeBoolean(parcel, 4, this.isFlagC());
      ParcelWriter.writeLong(parcel, 5, this.getSize());
      ParcelWriter.writeBoolean(parcel, 6, this.isFlagD());
      ParcelWriter.finishHeader(parcel, header);
   }
}
