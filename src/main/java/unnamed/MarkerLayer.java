package unnamed;

import android.content.Context;
import android.view.View;

import com.bradanor.velocityweather.Map.Layer;
import com.google.android.gms.maps.model.Marker;

/**
 * The weather map layer that holds the forecast SDK's place pins: it hands taps on its pins and
 * on the map to its listener, and shows a pin's weather in the fragment's info window.
 */
public class MarkerLayer extends Layer {
    public PinEventListener eventListener;
    public WeatherInfoWindow infoWindow;

    /**
     * Each call makes a new info window. Until the first call, getInfoWindow returns null.
     */
    public void attach(BaseMapFragment fragment) {
        infoWindow = new WeatherInfoWindow(fragment.getContext(), fragment.getActivity(), fragment);
    }

    /**
     * The method references bind this listener now, so passing null throws NullPointerException
     * here. onSelectMarker itself tolerates a null field.
     */
    public void setEventListener(PinEventListener listener) {
        eventListener = listener;
        weatherMap.setOnWeatherMapClickListener(listener::onMapClick);
        weatherMap.setOnWeatherMapLongClickListener(listener::onMapLongPress);
    }

    /** Tells the listener; the map then opens the pin's info window. */
    @Override
    public boolean onSelectMarker(Marker marker) {
        // Null until setEventListener runs; marker taps before that are not reported.
        if (eventListener != null)
            eventListener.onMarkerClick(marker);
        return false;
    }

    @Override
    public View getInfoWindow(Context context, Marker marker) {
        return infoWindow != null ? infoWindow.getInfoWindow(marker) : null;
    }
}
