/*
 * Binder glue for the IVideoController interface. asInterface returns the same-process
 * implementation when the binder has one and otherwise wraps the binder in a VideoControllerProxy.
 * dispatchTransaction decodes codes 1 to 13 into calls on the abstract controller methods that
 * subclasses supply, and writes any result into the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class VideoControllerStub extends BinderStub implements VideoControllerInterface {

    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    public static VideoControllerInterface asInterface(IBinder obj) {
        // A null binder yields null rather than a proxy.
        if (obj == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder lives in this process under
        // this descriptor; in every other case, calls go across processes through the proxy.
        IInterface iInterface = obj.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        if (iInterface instanceof VideoControllerInterface) {
            return (VideoControllerInterface) iInterface;
        }
        return new VideoControllerProxy(obj);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 1, 2, 3, 8 and 13 are commands that break to the shared empty reply at the end.
        // The other known codes are queries that write their value and return early. Unknown codes
        // return false and leave the reply untouched.
        switch (code) {
            case 1:
                play();
                break;
            case 2:
                pause();
                break;
            case 3:
                boolean mute = ParcelUtils.readBoolean(data);
                setMuted(mute);
                break;
            case 4:
                boolean isMuted = isMuted();
                // The no-exception marker is written before the value because the caller reads the
                // marker first and then the result.
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, isMuted);
                return true;
            case 5:
                int state = getState();
                reply.writeNoException();
                reply.writeInt(state);
                return true;
            case 6:
                float getCurrentTime = getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(getCurrentTime);
                return true;
            case 7:
                float getDuration = getDuration();
                reply.writeNoException();
                reply.writeFloat(getDuration);
                return true;
            case 8:
                // A null binder clears the callbacks. A binder from this process supplies its own
                // VideoLifecycleCallbacks, and any other binder is wrapped in a
                // VideoLifecycleCallbacksProxy.
                IBinder binder = data.readStrongBinder();
                VideoLifecycleCallbacks obj;
                if (binder == null) {
                    obj = null;
                } else {
                    IInterface callbacksInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    obj = callbacksInterface instanceof VideoLifecycleCallbacks
                            ? (VideoLifecycleCallbacks) callbacksInterface
                            : new VideoLifecycleCallbacksProxy(binder);
                }
                setLifecycleCallbacks(obj);
                break;
            case 9:
                float getAspectRatio = getAspectRatio();
                reply.writeNoException();
                reply.writeFloat(getAspectRatio);
                return true;
            case 10:
                boolean hasAudio = hasAudio();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, hasAudio);
                return true;
            case 11:
                VideoLifecycleCallbacks callbacks = getLifecycleCallbacks();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, callbacks);
                return true;
            case 12:
                boolean isCustomControlsEnabled = isCustomControlsEnabled();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, isCustomControlsEnabled);
                return true;
            case 13:
                stop();
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
