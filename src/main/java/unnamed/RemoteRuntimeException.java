/*
 * Unchecked exception that carries a RemoteException as its cause.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteRuntimeException extends RuntimeException
{
   public RemoteRuntimeException(RemoteException cause)
   {
      super(cause);
   }
}
