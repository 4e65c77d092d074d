/*
 * Safe-parcelable value holding three consent booleans, either given directly or read from a
 * ConsentSource. writeToParcel writes them under field ids 2, 3 and 4, and CREATOR rebuilds the
 * object on the receiving side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConsentParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ConsentParcel> CREATOR = new FlagsCreator();

    public final boolean allowCookies;
    public final boolean allowStorage;
    public final boolean allowPersonalized;

    public ConsentParcel(ConsentSource source)
    {
        this(source.allowsCookies(),
                source.allowsStorage(),
                source.allowsPersonalized());
    }

    public ConsentParcel(boolean allowCookies, boolean allowStorage, boolean allowPersonalized)
    {
        this.allowCookies = allowCookies;
        this.allowStorage = allowStorage;
        this.allowPersonalized = allowPersonalized;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        // begin returns the start position that finish needs to close the object header, so every
        // write must sit between these two calls.
        int start = ParcelWriter.begin(out);
        // The field ids 2–4 must stay as they are, because the reader matches values by these ids.
        ParcelWriter.writeBoolean(out, 2, allowCookies);
        ParcelWriter.writeBoolean(out, 3, allowStorage);
        ParcelWriter.writeBoolean(out, 4, allowPersonalized);
        ParcelWriter.finish(out, start);
    }
}
