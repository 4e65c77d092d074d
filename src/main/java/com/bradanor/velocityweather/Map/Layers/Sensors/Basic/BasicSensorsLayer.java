/*
 * A sensors layer that shows each sensor as a marker whose icon is the pill drawn by
 * BasicSensorResources for its condition. addSensorMarker builds the marker options and adds the
 * marker through the base layer. It then registers a SensorModel pairing the sensor and condition
 * with that marker.
 */
package com.bradanor.velocityweather.Map.Layers.Sensors.Basic;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Map.Layers.Sensors.SensorModel;
import com.bradanor.velocityweather.Map.Layers.Sensors.SensorsLayer;
import com.bradanor.velocityweather.Utilities.Preconditions;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class BasicSensorsLayer extends SensorsLayer {
    @Override
    public void onCreate(LayerOptions options) {
        // Options of any other type are rejected before the base layer sees them.
        Preconditions.checkInstanceOf(options, BasicSensorsLayerOptions.class);
        super.onCreate(options);
    }

    private MarkerOptions getMarkerOptions(Sensor sensor, Condition condition) {
        // getScale is passed as the density, so the icon size follows the layer's scale.
        BitmapDescriptor descriptor = BasicSensorResources.getSensorBitmapDescription(getContext(), condition, getScale());

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(sensor.coordinate);
        markerOptions.icon(descriptor);
        markerOptions.zIndex(getZIndex());
        return markerOptions;
    }

    @Override
    public void addSensorMarker(Sensor sensor, Condition condition) {
        Marker marker = addMarker(getMarkerOptions(sensor, condition));
        addMarkerModel(marker, new SensorModel(sensor, condition));
    }

}
