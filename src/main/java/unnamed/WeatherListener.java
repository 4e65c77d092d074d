/*
 * Binder interface that receives location results, location availability events and integer status
 * changes.
 */
package unnamed;

import android.os.IInterface;

public interface WeatherListener extends IInterface {
    void onLocationResult(RemoteService2 result);

    void onLocationAvailability(EventData availability);

    void onStatusChanged(int status);
}
