package com.zenletor.threatnet.UI.BottomSheet;

import static com.bradanor.velocityweather.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Core.Models.ShearMarker;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenletor.threatnet.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.FullScreenContent;
import unnamed.MapMarkerPresenter;
import unnamed.MarkerTooltips;
import unnamed.PlacemarkInfoView;

/**
 * The bottom sheet hosted as in MainActivity (a BottomSheetView in a CoordinatorLayout, filled by
 * MapMarkerPresenter), fed map items fetched from the stand-in server through the overlay calls
 * WeatherMapCoordinator makes. WeatherMapCoordinator itself is not in the build yet (its listener,
 * timeline and selection types are missing), so the tests call the overlay directly.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetCalloutTest {
    static final LatLng OKC = new LatLng(35.40, -97.60);

    Activity activity;
    BottomSheetView sheet;
    MarkerTooltips overlay;

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    @Before
    public void hostTheSheet() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout root = new CoordinatorLayout(activity);
        sheet = new BottomSheetView(activity);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
        params.setBehavior(new BottomSheetBehavior<>());
        root.addView(sheet, params);
        activity.setContentView(root);
        overlay = new MapMarkerPresenter(activity, sheet);
        settle();
    }

    void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    int state() {
        settle();
        return sheet.getBehavior().getState();
    }

    String text(int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    int visibility(int id) {
        return sheet.findViewById(id).getVisibility();
    }

    @Test
    public void aMetarOpensTheSheetWithItsTemperatureAndWind() throws Exception {
        Condition metar = await(VelocityWeatherAPI.observation().getMETAR("KOKC")::executeAsync);
        overlay.showCondition(metar);

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state());
        assertEquals("Oklahoma City", text(R.id.main_bottomSheetCallout_TextView_title));
        assertEquals("71.6 F", text(R.id.main_conditionInfo_TextView_temperature));
        assertEquals("S 11.2 mph", text(R.id.main_conditionInfo_TextView_wind));
    }

    @Test
    public void aPlaceShowsItsNameAndWhereItIs() throws Exception {
        Placemark norman = await(VelocityWeatherAPI.geocode().getCities(new LatLng(35.2, -97.45))::executeAsync).get(0);
        overlay.showPlacemarkCondition(norman, await(VelocityWeatherAPI.observation().getMETAR("KOKC")::executeAsync));

        assertEquals("Norman, OK", text(R.id.main_bottomSheetCallout_TextView_title));
        NestedScrollView info = sheet.findViewById(R.id.main_bottomSheetCallout_ScrollView_info);
        assertEquals("35.2220, -97.4390", ((PlacemarkInfoView) info.getChildAt(0)).coordinateText.getText().toString());
    }

    @Test
    public void aStormReportShowsItsTypeAndText() throws Exception {
        LocalStormReport report = await(VelocityWeatherAPI.observation().getLocalStormReports()::executeAsync).get(0);
        overlay.showStormReport(report);

        assertEquals("Oklahoma City", text(R.id.main_bottomSheetCallout_TextView_title));
        assertEquals("Tornado", text(R.id.main_lsrInfo_TextView_type));
        assertEquals("Tornado crossed I-40", text(R.id.main_lsrInfo_TextView_text));
    }

    @Test
    public void aStormVectorShowsItsSpeedAndHeading() throws Exception {
        StormVector vector = await(VelocityWeatherAPI.stormVectors().getBaronStormVectors(OKC, 50)::executeAsync).get(0);
        overlay.showStormVector(vector);

        assertEquals("Storm \"B1\" WSW-28", text(R.id.main_bottomSheetCallout_TextView_title));
        assertEquals("28 mph", text(R.id.main_stormVectorInfo_TextView_speed));
        assertEquals("WSW", text(R.id.main_stormVectorInfo_TextView_heading));
    }

    @Test
    public void aTropicalCycloneShowsItsNameAndCategory() throws Exception {
        TropicalCyclone alpha = await(VelocityWeatherAPI.tropical().getTropicalCyclones(24 * 60)::executeAsync).get(0);
        overlay.showTropicalCyclone(alpha, alpha.conePoints.get(0));

        assertEquals("Alpha", text(R.id.main_bottomSheetCallout_TextView_title));
        assertEquals("Hurricane", text(R.id.main_tropical_info_TextView_category));
        assertEquals("85 mph", text(R.id.main_tropical_info_TextView_wind_speed));
    }

    @Test
    public void aShearMarkerShowsItsRadarAndShear() throws Exception {
        ShearMarker marker = await(VelocityWeatherAPI.shearMarkers().getShearMarkers()::executeAsync).get(0);
        overlay.showShearMarker(marker);

        assertEquals("Shear Marker", text(R.id.main_bottomSheetCallout_TextView_title));
        assertEquals("KTLX", text(R.id.main_shearInfo_TextView_source));
        assertEquals("0.021 1/s", text(R.id.main_shearInfo_TextView_shear));
        assertEquals("1.6 mi", text(R.id.main_shearInfo_TextView_width));
    }

    @Test
    public void theSheetStartsHiddenFoldsOnAClickAndATapOnTheMapHidesItUntilResumed() throws Exception {
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, state());
        overlay.showCondition(await(VelocityWeatherAPI.observation().getMETAR("KOKC")::executeAsync));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state());

        sheet.performClick();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, state());
        sheet.performClick();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state());

        // WeatherMapCoordinator.removeOverlay (a tap on the map) and detach pause the overlay.
        overlay.pause();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, state());
        overlay.resume();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state());

        // A sheet that was hidden when paused stays hidden on resume.
        overlay.pause();
        overlay.pause();
        overlay.resume();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, state());
    }

    @Test
    public void missingReadingsHideTheirRows() throws Exception {
        // Oklahoma City reports no cloud cover, wind chill or heat index: no sky row, and feels-like
        // falls back to the temperature.
        overlay.showCondition(await(VelocityWeatherAPI.observation().getMETAR("KOKC")::executeAsync));
        assertEquals(View.GONE, visibility(R.id.main_conditionInfo_LinearLayout_skyCondition));
        assertEquals("71.6 F", text(R.id.main_conditionInfo_TextView_feelsLike));

        // The third radar's shear marker has no width.
        overlay.showShearMarker(await(VelocityWeatherAPI.shearMarkers().getShearMarkers()::executeAsync).get(2));
        assertEquals(View.GONE, visibility(R.id.main_shearInfo_LinearLayout_width));

        // A vector that does not move is new: no speed row, and its heading falls back to north.
        overlay.showStormVector(StormVector.builder(OKC, "KTLXB9", StormVector.STORM).build());
        assertEquals("Storm \"B9\" New", text(R.id.main_bottomSheetCallout_TextView_title));
        assertEquals(View.GONE, visibility(R.id.main_stormVectorInfo_LinearLayout_speed));
        assertEquals("N", text(R.id.main_stormVectorInfo_TextView_heading));
    }

    @Test
    public void theSheetSizesToItsContentAndKeepsItOnABadCall() {
        float density = activity.getResources().getDisplayMetrics().density;
        sheet.showLoading();
        assertEquals((int) (90 * density), sheet.getLayoutParams().height);
        assertEquals(View.VISIBLE, visibility(R.id.main_bottomSheetCallout_ProgressBar_title));

        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        sheet.showBitmapContent("Plain", icon, new TextView(activity));
        assertEquals((int) (381 * density), sheet.getLayoutParams().height);
        assertEquals(View.GONE, visibility(R.id.main_bottomSheetCallout_FrameLayout_forecast));

        class Forecast extends TextView implements FullScreenContent {
            Forecast() { super(activity); }
        }
        sheet.showBitmapContent("Full", icon, new Forecast());
        int screen = activity.getResources().getDisplayMetrics().heightPixels;
        assertEquals((int) (screen - 24 * density), sheet.getLayoutParams().height);

        assertThrows(NullPointerException.class, () -> sheet.showBitmapContent("Bad", null, new TextView(activity)));
        assertEquals("Full", text(R.id.main_bottomSheetCallout_TextView_title));
    }
}
