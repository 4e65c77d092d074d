/*
 * Tests AnimationBarView and its AnimationBar presenter, first wired to a WeatherMap radar
 * animation and then on its own. Bar clicks and drags reach the map through the presenter's
 * listener. The map's animation events call back into the presenter, which sets the view's
 * buttons, progress bar and date text. The second test shows the presenter keeping its date,
 * progress and state with no view and pushing them to a view on onViewAttached.
 */
package com.bradanor.velocityweather.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.bradanor.velocityweather.StandIn;
import com.bradanor.velocityweather.UI.Animation.AnimationBar;
import com.bradanor.velocityweather.UI.Animation.AnimationBar.AnimationBarState;
import com.bradanor.velocityweather.UI.Animation.AnimationBarView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The SDK's animation bar driving a WeatherMap animation of the stand-in's radar frames. */
@RunWith(RobolectricTestRunner.class)
public class AnimationBarViewTest {

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    /**
     * Builds a started Activity through Robolectric and makes the bar its content view, so the bar
     * is attached to a window.
     */
    static AnimationBarView attachedBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimationBarView bar = new AnimationBarView(activity);
        activity.setContentView(bar);
        return bar;
    }

    /**
     * The info view's text, which the tests compare with a frame date in the "h:mm aa" US format.
     */
    static String shown(AnimationBarView bar) {
        return bar.animationInfoView.getText().toString();
    }

    @Test
    public void barPlaysPausesSeeksAndJumpsToNowOnTheMapAnimation() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        map.moveCamera(new LatLng(35, -97), 5);
        map.addLayer(WeatherMapAnimationTest.RadarLayer.class, new LayerOptions());
        map.setAnimationStep(100);
        map.setDwellPeriod(1000);

        AnimationBarView bar = attachedBar();
        AnimationBar presenter = bar.getAnimationBar();
        List<Date> times = new ArrayList<>();
        // The wiring the app's map screen does: bar input to the map, map events to the bar.
        presenter.setOnAnimationBarListener(new AnimationBar.AnimationBarListener() {
            @Override public void onAnimationProgressChanged(int progress) { map.setAnimationProgress(progress); }
            @Override public void onNowButtonClick() { map.stopAnimation(); }
            // The map's start event sets PLAYING through onAnimationStart, so only the pause
            // branch sets the state here.
            @Override public void onStateButtonClick(AnimationBarState state) {
                if (state == AnimationBarState.PLAYING) map.startAnimation();
                else {
                    map.pauseAnimation();
                    presenter.setState(AnimationBarState.PAUSED);
                }
            }
        });
        map.setAnimationListener(new WeatherMap.AnimationListener() {
            @Override public void onAnimationStart(WeatherMap m) { presenter.setState(AnimationBarState.PLAYING); }
            @Override public void onAnimationStop(WeatherMap m) { presenter.setState(AnimationBarState.STOPPED); }
            @Override public void onAnimationProgressChanged(WeatherMap m, Date date, int progress) {
                // Every reported date is kept, so later checks can compare the bar's text with a
                // specific frame.
                times.add(date);
                presenter.setProgress(progress);
                presenter.setDate(date);
            }
            @Override public void onAnimationLoadingStart(WeatherMap m) { }
            @Override public void onAnimationLoadingProgressChanged(WeatherMap m, int loaded, int all) { }
            @Override public void onAnimationLoadingFinish(WeatherMap m) { }
        });
        SimpleDateFormat format = new SimpleDateFormat("h:mm aa", Locale.US);

        // Stopped: only the buttons show.
        assertEquals(View.INVISIBLE, bar.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, bar.animationInfoView.getVisibility());

        bar.playButton.performClick();
        assertTrue(bar.playButton.isSelected());
        assertEquals(View.VISIBLE, bar.progressBar.getVisibility());
        // Runs until the progress bar reaches 100, the last frame, after which the text shows the
        // last reported date.
        WeatherMapAnimationTest.runUntil(() -> bar.progressBar.getProgress() == 100);
        assertEquals(format.format(times.get(times.size() - 1)), shown(bar));

        // Playing, the button pauses; a drag then seeks the map to the third of four frames.
        bar.playButton.performClick();
        assertFalse(bar.playButton.isSelected());
        assertEquals(View.VISIBLE, bar.progressBar.getVisibility());
        // The drag is simulated through the listener the view registered on the SeekBar: start
        // tracking, move to 67, then report a change made by the user.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar.progressBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar.progressBar);
        bar.progressBar.setProgress(67);
        drag.onProgressChanged(bar.progressBar, 67, true);
        // Advances the main looper clock by 1000 ms so work posted by the seek runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(67, bar.progressBar.getProgress());
        // times.get(2) is the third date reported in the first play-through, so this check relies
        // on that run reporting its frames in order from the first.
        assertEquals(format.format(times.get(2)), shown(bar));

        // The map's stop event sets STOPPED, which hides the progress bar again and clears the
        // play button's selection.
        bar.nowButton.performClick();
        assertEquals(AnimationBarState.STOPPED, presenter.getAnimationBarState());
        assertEquals(View.INVISIBLE, bar.progressBar.getVisibility());
        assertFalse(bar.playButton.isSelected());
    }

    @Test
    public void presenterKeepsStateForTheNextViewAndADragPauses() {
        // A presenter with no view and no listener only records the values it is given.
        AnimationBar presenter = new AnimationBar();
        presenter.setDate(new Date(0));
        presenter.setProgress(40);
        presenter.setState(AnimationBarState.PLAYING);
        // Without a listener the clicks are dropped.
        presenter.onPlayButtonClick();
        presenter.onNowButtonClick();

        AnimationBarView bar = attachedBar();
        // The view's animationBar field is pointed at this presenter before attaching, and the
        // drag below reaches this presenter through the view.
        bar.animationBar = presenter;
        presenter.onViewAttached(bar);
        // Attaching pushes the stored values to the view: progress 40, the play button selected
        // for PLAYING, and the epoch date as text.
        assertEquals(40, bar.progressBar.getProgress());
        assertTrue(bar.playButton.isSelected());
        assertEquals(new SimpleDateFormat("h:mm aa", Locale.US).format(new Date(0)), shown(bar));

        // Starting a drag while playing pauses the presenter, deselects the play button and keeps
        // the progress bar visible.
        shadowOf(bar.progressBar).getOnSeekBarChangeListener().onStartTrackingTouch(bar.progressBar);
        assertEquals(AnimationBarState.PAUSED, presenter.getAnimationBarState());
        assertFalse(bar.playButton.isSelected());
        assertEquals(View.VISIBLE, bar.progressBar.getVisibility());
    }
}
