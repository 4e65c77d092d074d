package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * The map's touch tools: tap for a point query, measure a distance, draw on the map.
 */
public interface MapToolListener {
    void dismissView();

    void queryPoint(LatLng touchLatLng);

    void hideView();

    void showView();

    void reset();

    void onDistanceTool();

    void onTelestrationTool();

    void onLocationTool();
}
