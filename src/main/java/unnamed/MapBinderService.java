/*
 * Binder interface that reports whether the service is active and exposes its wrapped
 * configuration.
 */
package unnamed;

import android.os.IInterface;

public interface MapBinderService extends IInterface {
  boolean isActive();

  AdUnitConfig getWrappedObject();
}
