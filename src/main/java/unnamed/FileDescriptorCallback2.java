/*
 * Binder callback interface that hands over a received ParcelFileDescriptor.
 */
package unnamed;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

public interface FileDescriptorCallback2 extends IInterface {
    void onFileReceived(ParcelFileDescriptor pfd);
}
