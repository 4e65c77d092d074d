// Stand-in for the Google Maps renderer (Play Services cannot run here): how a circle is to be made.
// The project only passes these through LayerPresenter.addCircle, so no setters are stood in.
package com.google.android.gms.maps.model;

public final class CircleOptions {

    public CircleOptions() {
    }
}
