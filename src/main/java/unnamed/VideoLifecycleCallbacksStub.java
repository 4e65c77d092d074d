/*
 * Binder stub that decodes incoming transactions for video lifecycle callbacks. Codes 1–5 map to
 * the abstract destroy, pause, release, resume and setMuted methods. Each handled call then writes
 * an empty no-exception reply.
 */
package unnamed;

import android.os.Parcel;

public abstract class VideoLifecycleCallbacksStub extends BinderStub implements PlayerInterface
{
    public VideoLifecycleCallbacksStub()
    {
        // Registers this interface descriptor. Callers must use the same string, or the
        // transactions will not reach this stub.
        super("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
    }

    // Dispatches an incoming transaction by its code; unknown codes are not handled.
    @Override
    public final boolean dispatchTransaction(int code,
                                             Parcel data, Parcel reply, int flags)
    {
        switch (code)
        {
        case 1:
            destroy();
            // Writes only the no-exception marker, since none of these calls returns a value.
            reply.writeNoException();
            return true;

        case 2:
        {
            pause();
            reply.writeNoException();
            return true;
        }

        case 3:
            release();
            reply.writeNoException();
            return true;

        case 4:
            resume();
            reply.writeNoException();
            return true;

        case 5:
        {
            // Code 5 is the only one that reads an argument: a boolean from the incoming parcel,
            // passed to setMuted.
            boolean b = ParcelReader.readBoolean(data);
            setMuted(b);
            reply.writeNoException();
            return true;
        }

        default:
            // Returning false lets the binder base class handle or reject the code.
            return false;
        }
    }
}
