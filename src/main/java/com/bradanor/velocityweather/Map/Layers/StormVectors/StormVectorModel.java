/*
 * Static factories that turn a StormVector fan into Google Maps drawing options: a translucent
 * cone polygon, a colored V-shaped border along the cone's two edges, a colored arrow polyline,
 * and a centered marker option. Line widths are scaled by the system display density, and colors
 * come from Resources.vectorColors keyed by vector type.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors;

import android.graphics.Color;

import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Resources;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public final class StormVectorModel {
    public static int getColor(String key) {
        // A null key gives color 0, which is fully transparent.
        return key != null ? Resources.vectorColors.get(key) : 0;
    }

    public static float getScale() {
        // Uses the system display metrics rather than a context; 2 * getScale() is 2 pixels at
        // density 1 and 6 at density 3.
        return android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    public static MarkerOptions createMarkerOptions(LatLng latLng){
        MarkerOptions options = new MarkerOptions();

        options.position(latLng);
        options.visible(true);
        options.anchor(0.5f, 0.5f);

        return options;
    }

    public static PolygonOptions createConePolygonOptions(StormVector.Fan fan){
        Preconditions.checkNotNull(fan, "fan cannot be null");

        PolygonOptions polygonOptions = new PolygonOptions();

        polygonOptions.zIndex(1000);
        // Alpha 50 out of 255 makes both fill and outline a faint black tint over the map.
        polygonOptions.fillColor(Color.argb(50, 0, 0, 0));
        polygonOptions.strokeColor(Color.argb(50, 0, 0, 0));
        polygonOptions.strokeWidth(2 * getScale());
        polygonOptions.addAll(fan.polygonPoints);

        return polygonOptions;
    }

    public static PolylineOptions createConeBorderOptions(String type, StormVector.Fan fan){
        Preconditions.checkNotNull(type, "type cannot be null");
        Preconditions.checkNotNull(fan, "fan cannot be null");

        PolylineOptions borderOptions = new PolylineOptions();

        borderOptions.color(Resources.vectorColors.get(type));
        borderOptions.width(2 * getScale());
        borderOptions.zIndex(1000);
        // Adding the left point, the origin, then the right point draws the two cone sides meeting
        // at the origin, without closing the far edge.
        borderOptions.add(fan.leftConePoint);
        borderOptions.add(fan.fromPoint);
        borderOptions.add(fan.rightConePoint);

        return borderOptions;
    }

    public static PolylineOptions createArrowOptions(String type, StormVector.Fan fan, float zIndex) {
        Preconditions.checkNotNull(fan, "fan cannot be null");

        PolylineOptions options = new PolylineOptions();

        options.color(getColor(type));
        options.width(2 * getScale());
        options.zIndex(zIndex);
        options.addAll(fan.arrowPoints);

        return options;
    }
}
