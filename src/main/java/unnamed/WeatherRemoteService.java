/*
 * Declares the calls a client makes on the weather service: reading the session, registering
 * listeners for weather, alert, map, radar, location and session events, removing them, setting
 * preferences, and submitting tile and data requests. Extending android.os.IInterface obliges
 * every implementation to also provide asBinder().
 */
package unnamed;

import android.os.IInterface;

public interface WeatherRemoteService extends IInterface {

    WeatherSession getSession();

    void registerWeatherListener(WeatherListener arg0);

    void registerAlertListener(AlertListener arg0);

    void registerMapListener(MapListener arg0);

    void registerRadarListener(RadarListener arg0);

    void registerLocationListener(LocationListener arg0);

    void requestTileData(String arg0, TileRequest arg1, TileCallback arg2);

    void unregisterListener(ListenerHandle arg0);

    void setPreferences(WeatherPreferences arg0);

    void registerSessionListener(SessionListener arg0);

    void submitRequest(DataRequest arg0, AdConfig arg1);

    void removeCallback(CorrelationIdProviderProxy arg0);

    void removeListener(ListenerRegistration arg0);
}
