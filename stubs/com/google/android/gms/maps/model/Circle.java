// Stand-in for the Google Maps renderer (Play Services cannot run here): a circle on the stand-in
// GoogleMap.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {

    private final List<Circle> onMap;

    /** Stand-in: made by GoogleMap.addCircle, which passes the list of circles on the map. */
    public Circle(CircleOptions options, List<Circle> onMap) {
        this.onMap = onMap;
    }

    public void remove() {
        onMap.remove(this);
    }
}
