package com.bradanor.velocityweather.Utilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeocoderTest {
    private final List<Object> answers = new ArrayList<>();
    private final Geocoder.OnGeocodeCompletionCallback recorder = new Geocoder.OnGeocodeCompletionCallback() {
        @Override public void onComplete(PlacemarkArray placemarks) { answers.add(placemarks); }
        @Override public void onDataNotAvailable() { answers.add("no data"); }
    };

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    /**
     * If nothing arrives within 30 s of real time, remove(0) on the empty list throws
     * IndexOutOfBoundsException and fails the test.
     */
    private Object answer() {
        long end = System.currentTimeMillis() + 30_000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        return answers.remove(0);
    }

    @Test
    public void typedCityNameFindsItsPlacemarksOnTheMainThread() {
        // The part-typed "norm" is enough for the first placemark to be Norman, OK.
        Geocoder.geocodeAddressString("norm", recorder);
        assertEquals("Norman, OK", ((PlacemarkArray) answer()).get(0).fullName);
    }

    @Test
    public void coordinateFindsTheNearestCity() {
        Geocoder.reverseGeocodeCoordinate(new LatLng(36.1, -96.0), recorder);
        assertEquals("Tulsa", ((PlacemarkArray) answer()).get(0).city);
    }
}
