/*
 * Exercises WeatherMap's layer handling under Robolectric. Layers are created by class through
 * addLayer, removed singly, by type or all at once, and receive the camera, touch, opacity and
 * marker calls that TestLayer records. loadMap builds a WeatherMapView in a plain activity, lays
 * it out at 300 by 200 pixels, requests the map, then calls onCreate and idles the main looper so
 * the ready callback fires; the other map tests in this package start from it too. googleMap
 * reaches the map's GoogleMap so tests can simulate marker clicks, drags and map taps, and the
 * last test takes the same path through WeatherMapFragment.
 */
package com.bradanor.velocityweather.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraChangeListener;

@RunWith(RobolectricTestRunner.class)
public class WeatherMapTest {

    /** Records what the map hands it. */
    public static class TestLayer extends Layer {
        /**
         * Records destroy, touch, info-window and drag calls in the order they arrive.
         */
        final List<String> events = new ArrayList<>();
        LayerOptions created;
        CameraPosition camera;
        LatLngBounds visible;
        Marker selected;
        Marker deselected;
        float drawnOpacity;
        boolean consumeTouches;

        @Override public void onCreate(LayerOptions options) { created = options; }
        @Override public void onDestroy() { events.add("destroy"); }
        /**
         * The drawn opacity is the layer's own opacity times the map-wide layers opacity, for
         * example 0.5 × 0.4 = 0.2.
         */
        @Override public void onUpdateOpacity() { drawnOpacity = getOpacity() * getMapLayersOpacity(); }
        @Override public void onCameraChange(CameraPosition cameraPosition, CameraChangeListener listener) {
            camera = cameraPosition;
            // Keeps the visible bounds from the listener so tests can check what the camera shows.
            visible = listener.getVisibleRegion().latLngBounds;
        }
        @Override public boolean onTouch(View view, MotionEvent motionEvent) {
            events.add("touch");
            // The returned value is what view.dispatchTouchEvent reports once the layer handles
            // the touch.
            return consumeTouches;
        }
        /**
         * Records the marker; after this the test finds the marker's info window still closed.
         */
        @Override public boolean onSelectMarker(Marker marker) { selected = marker; return true; }
        @Override public void onDeselectMarker(Marker marker) { deselected = marker; }
        @Override public void onInfoWindowClick(Marker marker) { events.add("info " + marker.getTitle()); }
        @Override public void onMarkerDragEnd(Marker marker) { events.add("drag " + marker.getTitle()); }
        @Override public View getInfoContents(Context context, Marker marker) {
            TextView view = new TextView(context);
            view.setText(marker.getTitle());
            return view;
        }

        Marker add(String title) {
            // Adds the marker through Layer.addMarker, so the map routes its events back to this
            // layer; once the layer is removed, the call throws LayerException.
            return addMarker(new MarkerOptions().position(new LatLng(35, -97)).title(title).draggable(true));
        }
    }

    /**
     * As a subclass, it shows up in getLayersByType(TestLayer.class) alongside TestLayer itself.
     */
    public static class OtherLayer extends TestLayer {
    }

    /**
     * With no no-argument constructor, addLayer cannot create it and throws LayerException caused
     * by NoSuchMethodException.
     */
    public static class NoDefaultConstructorLayer extends Layer {
        public NoDefaultConstructorLayer(String name) {
        }
    }

    /**
     * Set on each loadMap call and used by tests for the layer context and touch dispatch; it
     * points to the most recently loaded view.
     */
    static WeatherMapView view;

    /** The program's path: a laid-out WeatherMapView answering once it is created. */
    static WeatherMap loadMap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new WeatherMapView(activity, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 200);
        // If the ready callback fires twice, the second map goes into slot 1, so slot 0 keeps the
        // first and the test returns it.
        WeatherMap[] loaded = new WeatherMap[2];
        view.getWeatherMapAsync(new WeatherMapView.OnWeatherMapReadyCallback() {
            @Override public void onWeatherMapLoaded(WeatherMap weatherMap) { loaded[loaded[0] == null ? 0 : 1] = weatherMap; }
            // Rethrowing turns a failed load into a failed test.
            @Override public void onWeatherMapFailedLoading(Error error) { throw error; }
        });
        // The callback is registered before onCreate; idling then runs the work onCreate posted,
        // which delivers the map.
        view.onCreate(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(loaded[0]);
        return loaded[0];
    }

    static GoogleMap googleMap(WeatherMap map) {
        return map.googleMap;
    }

    @Test
    public void mapViewGivesAWeatherMapThatMakesLayersByClass() {
        WeatherMap map = loadMap();
        WeatherMap[] again = new WeatherMap[1];
        // Asking again after the load answers with the same WeatherMap instance.
        view.getWeatherMapAsync(new WeatherMapView.OnWeatherMapReadyCallback() {
            @Override public void onWeatherMapLoaded(WeatherMap weatherMap) { again[0] = weatherMap; }
            @Override public void onWeatherMapFailedLoading(Error error) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(map, again[0]);

        LayerOptions options = new LayerOptions().zIndex(3).opacity(0.5f);
        TestLayer layer = map.addLayer(TestLayer.class, options);
        OtherLayer other = map.addLayer(OtherLayer.class, new LayerOptions());
        // addLayer passes the same options object to onCreate and applies its z-index.
        assertSame(options, layer.created);
        assertEquals(3f, layer.getZIndex(), 0);
        assertSame(view.getContext(), layer.getContext());
        // Type lookup includes subclasses and keeps the order in which the layers were added.
        assertEquals(List.of(layer, other), map.getLayersByType(TestLayer.class));
        assertEquals(List.of(other), map.getLayersByType(OtherLayer.class));
    }

    @Test
    public void removedLayersAreDestroyedOnceAndCanNoLongerDraw() {
        WeatherMap map = loadMap();
        TestLayer layer = map.addLayer(TestLayer.class, new LayerOptions());
        OtherLayer other = map.addLayer(OtherLayer.class, new LayerOptions());

        map.removeLayersByType(OtherLayer.class);
        // Removing an already-removed layer again still leaves a single onDestroy call.
        map.removeLayer(other);
        assertEquals(List.of("destroy"), other.events);
        assertEquals(List.of(layer), map.getLayersByType(Layer.class));
        assertThrows(LayerException.class, () -> other.add("late"));

        // Invalidating the map destroys every remaining layer and empties the layer list.
        map.invalidate();
        assertEquals(List.of("destroy"), layer.events);
        assertTrue(map.getLayersByType(Layer.class).isEmpty());

        LayerException e = assertThrows(LayerException.class,
                () -> map.addLayer(NoDefaultConstructorLayer.class, new LayerOptions()));
        assertTrue(e.getCause() instanceof NoSuchMethodException);
    }

    @Test
    public void cameraChangesReachEveryLayerWithTheNewView() {
        WeatherMap map = loadMap();
        TestLayer layer = map.addLayer(TestLayer.class, new LayerOptions());
        OtherLayer other = map.addLayer(OtherLayer.class, new LayerOptions());

        // At zoom 6 the 300 by 200 view around 40, -100 does not reach 10 degrees of longitude
        // east, so 40, -90 lies outside the bounds.
        map.moveCamera(new LatLng(40, -100), 6);
        for (TestLayer l : List.of(layer, other)) {
            assertEquals(6f, l.camera.zoom, 0);
            assertEquals(40, l.camera.target.latitude, 1e-6);
            assertTrue(l.visible.contains(new LatLng(40, -100)));
            assertFalse(l.visible.contains(new LatLng(40, -90)));
        }
        assertTrue(layer.getVisibleRegionBounds().contains(new LatLng(40, -100)));
    }

    @Test
    public void markerEventsGoToTheLayerThatOwnsTheMarker() {
        WeatherMap map = loadMap();
        TestLayer a = map.addLayer(TestLayer.class, new LayerOptions());
        OtherLayer b = map.addLayer(OtherLayer.class, new LayerOptions());
        Marker ma = a.add("a");
        Marker mb = b.add("b");
        LatLng[] clicked = new LatLng[1];
        map.setOnWeatherMapClickListener(location -> clicked[0] = location);

        // A click goes only to the owning layer, and that layer's handling leaves the info window
        // closed.
        googleMap(map).performMarkerClick(mb);
        assertSame(mb, b.selected);
        assertNull(a.selected);
        assertFalse(mb.isInfoWindowShown());

        // Selecting in one layer clears the selection of the others.
        googleMap(map).performMarkerClick(ma);
        assertSame(ma, a.selected);
        assertSame(mb, b.deselected);
        assertFalse(b.hasSelectedMarker());

        googleMap(map).performInfoWindowClick(mb);
        googleMap(map).performMarkerDrag(ma, new LatLng(36, -98));
        assertEquals(List.of("info b"), b.events);
        assertEquals(List.of("drag a"), a.events);
        // The map's info-window adapter delegates to the owning layer's getInfoContents, which
        // shows the marker title.
        assertEquals("b", ((TextView) googleMap(map).getInfoWindowAdapter().getInfoContents(mb)).getText().toString());

        // A marker no layer added is left to the map, which opens its info window.
        Marker stray = googleMap(map).addMarker(new MarkerOptions().position(new LatLng(1, 1)));
        // No layer owns this marker, so the map opens the info window itself and the adapter
        // returns null contents.
        googleMap(map).performMarkerClick(stray);
        assertTrue(stray.isInfoWindowShown());
        assertNull(googleMap(map).getInfoWindowAdapter().getInfoContents(stray));

        // A tap on the map clears the selection and reaches the click listener.
        googleMap(map).performMapClick(new LatLng(2, 2));
        assertSame(ma, a.deselected);
        assertEquals(new LatLng(2, 2), clicked[0]);
    }

    @Test
    public void touchesAndOpacityReachTheLayers() {
        WeatherMap map = loadMap();
        TestLayer layer = map.addLayer(TestLayer.class, new LayerOptions().opacity(0.5f));
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);

        // The first dispatch is made while consumeTouches is false; its result is ignored but the
        // layer still records the touch.
        view.dispatchTouchEvent(down);
        layer.consumeTouches = true;
        // With consumeTouches set, the same event is reported as consumed.
        assertTrue(view.dispatchTouchEvent(down));
        assertEquals(List.of("touch", "touch"), layer.events);

        map.setLayersOpacity(0.4f);
        assertEquals(0.2f, layer.drawnOpacity, 1e-6);
    }

    @Test
    public void weatherMapFragmentGivesAWorkingWeatherMap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeatherMapFragment fragment = new WeatherMapFragment();
        // commitNow attaches the fragment synchronously, so its map view exists before
        // getWeatherMapAsync is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WeatherMap[] loaded = new WeatherMap[1];
        fragment.getWeatherMapAsync(new WeatherMapView.OnWeatherMapReadyCallback() {
            @Override public void onWeatherMapLoaded(WeatherMap weatherMap) { loaded[0] = weatherMap; }
            @Override public void onWeatherMapFailedLoading(Error error) { }
        });
        shadowOf(Looper.getMainLooper()).idle();

        TestLayer layer = loaded[0].addLayer(TestLayer.class, new LayerOptions());
        Marker marker = layer.add("x");
        loaded[0].moveCamera(new LatLng(10, 10), 4);
        googleMap(loaded[0]).performMarkerClick(marker);
        // Camera moves and marker clicks reach layers in the same way as with a bare
        // WeatherMapView.
        assertEquals(4f, layer.camera.zoom, 0);
        assertSame(marker, layer.selected);
    }
}
