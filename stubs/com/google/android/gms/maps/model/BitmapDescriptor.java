// Stand-in for the Google Maps renderer (Play Services cannot run here): an icon image, kept as the
// Bitmap it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Stand-in only: the bitmap this descriptor was made from. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
