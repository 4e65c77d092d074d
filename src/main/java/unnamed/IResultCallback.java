/*
 * Binder interface with one callback that receives a CallbackResult.
 */
package unnamed;

import android.os.IInterface;

public interface IResultCallback
      extends IInterface
{
   void onResult(CallbackResult result);
}
