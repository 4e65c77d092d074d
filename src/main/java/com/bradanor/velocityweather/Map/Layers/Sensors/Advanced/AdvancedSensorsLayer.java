/*
 * Renders each sensor as two markers at the same coordinate: a rotated wind-and-sky image and an
 * upright text strip, both built by AdvancedSensorResources. addSensorMarker registers both
 * markers under one shared SensorModel, so selecting either reports the same model and removing
 * that model clears both. onCreate requires AdvancedSensorsLayerOptions before handing over to
 * SensorsLayer's setup.
 */
package com.bradanor.velocityweather.Map.Layers.Sensors.Advanced;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Map.Layers.Sensors.SensorModel;
import com.bradanor.velocityweather.Map.Layers.Sensors.SensorsLayer;
import com.bradanor.velocityweather.Utilities.Preconditions;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class AdvancedSensorsLayer extends SensorsLayer {

    // region private methods

    private MarkerOptions getImageMarkerOptions(Sensor sensor, Condition metar) {
        // The rotation is the wind direction less 90, because the image draws its shaft pointing
        // right; negatives wrap by 360, so 30 gives 300 and a missing direction gives 270.
        float angle = 0;
        if (metar.windDirection != null) {
            angle = (float) (metar.windDirection.getSourceValue() - 90);
        }
        while (angle < 0)
            angle += 360;

        BitmapDescriptor bitmapDescriptor = AdvancedSensorResources.getImageSensorBitmapDescription(metar, getScale());

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(sensor.coordinate);
        // The anchor sits on the ring centre of the image bitmap (10 of 65 across, 10 of 30 down),
        // so the ring stays on the coordinate while the marker rotates around it.
        markerOptions.anchor(0.15f, 0.33f);
        markerOptions.icon(bitmapDescriptor);
        markerOptions.rotation(angle);
        markerOptions.zIndex(getZIndex());

        return markerOptions;
    }

    private MarkerOptions getTextMarkerOptions(Sensor sensor, Condition metar) {
        BitmapDescriptor bitmapDescriptor = AdvancedSensorResources.getTextSensorBitmapDescription(sensor, metar, getScale());

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(sensor.coordinate);
        // Centred, so the gap between the temperature and identifier text falls around the ring.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(bitmapDescriptor);
        markerOptions.zIndex(getZIndex());

        return markerOptions;
    }

    // endregion

    // region overrides

    @Override
    public void addSensorMarker(Sensor sensor, Condition metar) {
        Marker imageMarker = addMarker(getImageMarkerOptions(sensor, metar));
        Marker textMarker = addMarker(getTextMarkerOptions(sensor, metar));
        // A single model backs both markers.
        SensorModel sensorModel = new SensorModel(sensor, metar);
        addMarkerModel(imageMarker, sensorModel);
        addMarkerModel(textMarker, sensorModel);
    }

    @Override
    public void onCreate(LayerOptions layerOptions) {
        Preconditions.checkInstanceOf(layerOptions, AdvancedSensorsLayerOptions.class);
        super.onCreate(layerOptions);
    }

    // endregion

}
