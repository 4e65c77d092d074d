/*
 * Declares a binder-capable interface of four queries keyed by a string: a lookup, a resolution,
 * and two yes/no checks.
 */
package unnamed;

import android.os.IInterface;

public abstract interface AdListener
  extends IInterface
{
  public abstract AdLookupResult lookup(String paramString);
  
  public abstract AdResolution resolve(String paramString);
  
  public abstract boolean isEnabled(String paramString);
  
  public abstract boolean isSupported(String paramString);
}
