/*
 * Receives a ParcelFileDescriptor through onReceive and passes it unchanged to the setValue method
 * of the listener given at construction.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

public final class FileDescriptorCallback extends DescriptorCallbackBase {
    public final FailureCallback2 listener;

    public FileDescriptorCallback(RemoteCallAdapter invocationHandler, FailureCallback2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(ParcelFileDescriptor parcelFileDescriptor) {
        listener.setValue(parcelFileDescriptor);
    }
}
