/*
 * Runs a WeatherMap animation end to end under Robolectric. RadarLayer hands the map a
 * WMSAnimation: its frames are WMS images of the aligned map rectangle, fetched with executeSync,
 * and its time steps come from an asynchronous product-instances request. Recorder logs each
 * listener call the map makes. The first test starts the animation and pumps the main looper until
 * four frames are shown, then checks the loading counts, progress values, time spacing, the hold
 * before looping, pausing with a chosen progress, and stopping. The second test checks that
 * startAnimation refuses when no layer supplies an animation.
 */
package com.bradanor.velocityweather.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Core.Requests.WMSProductRequest;
import com.bradanor.velocityweather.Map.Animation.Animation;
import com.bradanor.velocityweather.Map.Animation.WMSAnimation;
import com.bradanor.velocityweather.Map.Animation.WMSAnimationDelegate;
import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;
import com.bradanor.velocityweather.StandIn;
import com.bradanor.velocityweather.Utilities.MapHelper;
import com.google.android.gms.maps.model.LatLng;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WeatherMapAnimationTest {

    /** Animates the stand-in's radar as WMS frames of the current view. */
    public static class RadarLayer extends AnimationLayer implements WMSAnimationDelegate {
        /**
         * Delegate calls in the order they arrive; the first test expects "prepare" then "start",
         * and "stop" only after map.stopAnimation.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Every bitmap passed to updateFrame, including repeats once the animation loops back to
         * the first frame.
         */
        final List<Bitmap> frames = new ArrayList<>();
        /**
         * Set by prepareAnimation; its pixel size matches the 300 by 200 view that
         * WeatherMapTest.loadMap lays out.
         */
        MapHelper.WMSMapRect rect;

        /**
         * Sets timestep to 5 and turns animation on, so getAnimation returns a WMSAnimation unless
         * a test clears animated after the layer is added.
         */
        @Override public void onCreate(LayerOptions options) { animated = true; timestep = 5; }

        @Override public Animation getAnimation() {
            // A null animation means the layer has nothing to play, which is how the second test
            // makes startAnimation return false.
            if (!animated) return null;
            // The frame loader builds a WMS request from the rectangle's corners and pixel size
            // plus the instance time and forecast, and returns the synchronous result as the
            // frame.
            return new WMSAnimation(timestep, getAlignedWMSMapRect(), this,
                    (rect, instance, forecast) -> new WMSProductRequest("C39-0x0302-0", "Standard-Mercator",
                            rect.ne, rect.sw, rect.imageWidth, rect.imageHeight, instance.time, forecast).executeSync(),
                    new WMSProductInstancesDataSource() {
                        @Override public void requestProductInstances(InstancesCallback callback) {
                            // The count argument 4 is why the test expects four frames to load.
                            new ProductInstancesRequest("C39-0x0302-0", "Standard-Mercator", 4).executeAsync(new APICallback<ProductInstanceArray>() {
                                // A successful response goes on with null as the second argument,
                                // and any error is reported as data not available.
                                @Override public void onResponse(ProductInstanceArray response) { callback.onInstancesLoaded(response, null); }
                                @Override public void onError(Error error) { callback.onDataNotAvailable(); }
                            });
                        }
                        @Override public void cancel() { }
                    });
        }

        /**
         * Runs inside startAnimation, because the test can already read rect as soon as
         * startAnimation returns.
         */
        @Override public void prepareAnimation(MapHelper.WMSMapRect mapRect) { rect = mapRect; events.add("prepare"); }
        @Override public void startAnimation() { events.add("start"); }
        @Override public void updateFrame(Animation animation, Bitmap bitmap) { frames.add(bitmap); }
        @Override public void stopAnimation() { events.add("stop"); }
    }

    /** Records the map's animation calls. */
    static class Recorder implements WeatherMap.AnimationListener {
        final List<String> calls = new ArrayList<>();
        /**
         * Progress values as reported, 0 to 100; times holds the matching frame dates at the same
         * indices.
         */
        final List<Integer> progress = new ArrayList<>();
        final List<Date> times = new ArrayList<>();
        /**
         * Only the latest loading report is kept, so once loading is done both fields should equal
         * the frame count.
         */
        int loaded, total;

        @Override public void onAnimationStart(WeatherMap weatherMap) { calls.add("start"); }
        @Override public void onAnimationStop(WeatherMap weatherMap) { calls.add("stop"); }
        @Override public void onAnimationProgressChanged(WeatherMap weatherMap, Date progressDate, int progressValue) {
            progress.add(progressValue);
            times.add(progressDate);
        }
        @Override public void onAnimationLoadingStart(WeatherMap weatherMap) { calls.add("loading"); }
        @Override public void onAnimationLoadingProgressChanged(WeatherMap weatherMap, int loadedFrames, int allFrames) {
            loaded = loadedFrames;
            total = allFrames;
        }
        @Override public void onAnimationLoadingFinish(WeatherMap weatherMap) { calls.add("loaded"); }
    }

    @BeforeClass
    public static void signIn() throws Exception {
        // One sign-in per class, before any request in the tests is made.
        StandIn.signIn();
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Pumps until done holds; WeatherMapPointQueryTest waits through this method as well.
        StandIn.runUntil(done);
    }

    @Test
    public void animationPlaysTheLayersTimeStepsFromTheServerThenStops() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        // Centers the camera at 35, -97 at zoom 5 before the layer is added, so the aligned
        // rectangle is built for that view.
        map.moveCamera(new LatLng(35, -97), 5);
        RadarLayer layer = map.addLayer(RadarLayer.class, new LayerOptions());
        Recorder recorder = new Recorder();
        map.setAnimationListener(recorder);
        // With a dwell period of 1000, the checks below see no new frame after 500 ms of idling
        // and the first frame again after the full 1000.
        map.setAnimationStep(100);
        map.setDwellPeriod(1000);

        // onAnimationStart fires at once, before any frame loads; "loading" and "loaded" come
        // later, after the instances arrive.
        assertTrue(map.startAnimation());
        assertEquals(List.of("start"), recorder.calls);
        assertEquals(300, layer.rect.imageWidth);
        assertEquals(200, layer.rect.imageHeight);

        // Four instances five minutes apart: every frame is fetched, then shown in time order.
        runUntil(() -> recorder.progress.size() >= 4);
        assertEquals(List.of("start", "loading", "loaded"), recorder.calls);
        assertEquals(4, recorder.loaded);
        assertEquals(4, recorder.total);
        // Progress is the frame index as a rounded percentage of the last index: 1 of 3 is 33.3,
        // giving 33, and 2 of 3 is 66.7, giving 67.
        assertEquals(List.of(0, 33, 67, 100), recorder.progress.subList(0, 4));
        for (int i = 1; i < 4; i++)
            assertEquals(5 * 60 * 1000, recorder.times.get(i).getTime() - recorder.times.get(i - 1).getTime());
        // Loading does not stop the delegate, so the layer still sees only prepare and start.
        assertEquals(List.of("prepare", "start"), layer.events);
        for (Bitmap frame : layer.frames) {
            assertNotNull(frame);
            // Each frame is as wide as the 300-pixel rectangle it was requested for.
            assertEquals(300, frame.getWidth());
        }

        // After the last frame the animation holds, then starts over at the first.
        int shown = recorder.progress.size();
        // Half the dwell passes with the last frame still held, so no progress is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(shown, recorder.progress.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Once the rest of the dwell has passed, the newest report is 0, which means the first
        // frame is showing again.
        assertEquals(Integer.valueOf(0), recorder.progress.get(recorder.progress.size() - 1));

        // A pause holds the frame; stepping shows the chosen one.
        map.pauseAnimation();
        // While paused, setAnimationProgress(67) reports at once and shows the third frame, so its
        // date equals times.get(2).
        map.setAnimationProgress(67);
        shown = recorder.progress.size();
        // A full dwell passes with no new report, which shows the pause holds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(shown, recorder.progress.size());
        assertEquals(Integer.valueOf(67), recorder.progress.get(shown - 1));
        assertEquals(recorder.times.get(2), recorder.times.get(shown - 1));

        map.stopAnimation();
        // Stopping fires onAnimationStop last, calls the delegate's stopAnimation, and reports
        // progress 0.
        assertEquals("stop", recorder.calls.get(recorder.calls.size() - 1));
        assertEquals(List.of("prepare", "start", "stop"), layer.events);
        assertEquals(Integer.valueOf(0), recorder.progress.get(recorder.progress.size() - 1));
    }

    @Test
    public void nothingStartsWithoutAnAnimatedLayer() {
        WeatherMap map = WeatherMapTest.loadMap();
        Recorder recorder = new Recorder();
        map.setAnimationListener(recorder);
        // TestLayer does not override getAnimation, and RadarLayer has animated cleared after
        // onCreate set it, so neither layer gives an animation.
        map.addLayer(WeatherMapTest.TestLayer.class, new LayerOptions());
        RadarLayer layer = map.addLayer(RadarLayer.class, new LayerOptions());
        layer.animated = false;

        assertFalse(map.startAnimation());
        // Idling lets any posted callback run before the test checks that nothing was recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.calls.isEmpty());
        assertTrue(layer.events.isEmpty());
    }
}
