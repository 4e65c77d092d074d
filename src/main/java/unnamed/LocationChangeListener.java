/*
 * Binder interface whose single callback delivers a new Location.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;

public interface LocationChangeListener extends IInterface {
    void onLocationChanged(Location location);
}
