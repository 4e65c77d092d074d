/*
 * Android IInterface callback that reports an integer status and signals when work has finished.
 */
package unnamed;

import android.os.IInterface;

public interface AlertCallback extends IInterface
{
   void onFinished();

   void onStatus(int status);
}
