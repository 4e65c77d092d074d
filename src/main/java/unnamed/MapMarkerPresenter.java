/*
 * Shows map marker details as bottom-sheet tooltips. Each show method builds a detail view for one
 * kind of map item, picks an icon, and passes a title, the icon and the view to a
 * BottomSheetPresenter that this object owns. Icons are either bitmaps that MediaManager loads by
 * an image ID from Resources, or drawables. The two popup helpers route each form to the matching
 * presenter call. pause and resume are forwarded to that presenter unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Core.Models.ShearMarker;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;
import com.bradanor.velocityweather.Core.Resources;

public class MapMarkerPresenter implements MarkerTooltips {
    
    public Context context;
    public BottomSheetPresenter presenter;

    /**
     * The presenter is created here from the host, so each instance of this class has its own
     * presenter.
     */
    public MapMarkerPresenter(Context context, BottomSheet host) {
        this.presenter = new BottomSheetPresenter(host);
        this.context = context;
    }

    @Override
    public void pause() {
        presenter.pause();
    }

    /**
     * The title is the placemark's full name. The detail view is built from the placemark's
     * coordinate alone, so the condition supplies only the icon.
     */
    @Override
    public void showPlacemarkCondition(Placemark placemark, Condition condition) {
        PlacemarkInfoView view = new PlacemarkInfoView(context, placemark.coordinate);
        // The icon depends on both the weather code and whether it is daylight.
        int bitmapId = Resources.getConditionImageId(condition.weatherCodeValue, condition.daylight);
        Bitmap bitmap = MediaManager.getInstance().getBitmap(context, bitmapId);
        showBitmapPopup(placemark.fullName, bitmap, view);
    }

    @Override
    public void showCondition(Condition condition) {
        ConditionInfoView view = new ConditionInfoView(context);
        view.setParameters(condition);
        int bitmapId = Resources.getConditionImageId(condition.weatherCodeValue, condition.daylight);
        Bitmap bitmap = MediaManager.getInstance().getBitmap(context, bitmapId);
        // Uses the same icon lookup as showPlacemarkCondition, but wraps the bitmap as a drawable
        // using the context's resources, and uses the station's name as the title.
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        showDrawablePopup(condition.station.name, drawable, view);
    }

    @Override
    public void showStormReport(LocalStormReport report) {
        LocalStormReportView view = new LocalStormReportView(context);
        view.setParameters(report);
        // The icon is chosen by report type, and the report's city is the title.
        int bitmapId = Resources.getLSRMapImageId(report.type);
        Bitmap bitmap = MediaManager.getInstance().getBitmap(context, bitmapId);
        showBitmapPopup(report.city, bitmap, view);
    }

    @Override
    public void showShearMarker(ShearMarker marker) {
        ShearMarkerInfoView view = new ShearMarkerInfoView(context);
        view.setParameters(marker);
        // A tilt above 2 picks the upper image, otherwise the lower one. For example, tilt 3 gives
        // the upper image and tilt 2 gives the lower.
        int imageId = marker.tilt > 2
                ? Resources.getSheerMarkerUpperImageId()
                : Resources.getSheerMarkerLowerImageId();
        Bitmap bitmap = MediaManager.getInstance().getBitmap(context, imageId);
        showBitmapPopup("Shear Marker", bitmap, view);
    }

    @Override
    public void showStormVector(StormVector vector) {
        StormVectorInfoView view = new StormVectorInfoView(context);
        view.setParameters(vector);

        // Uses a fixed drawable packaged with the app rather than a bitmap lookup by ID.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tool_tips_storm_vectors_icon);

        showDrawablePopup(vector.getTitle(), drawable, view);
    }

    @Override
    public void showTropicalCyclone(TropicalCyclone storm, TropicalCyclonePoint position) {
        TropicalInfoView view = new TropicalInfoView(context);
        view.bind(storm, position);
        // The icon lookup does not use the storm or the position. The title is the storm's name.
        int bitmapId = Resources.getTropicalFanImageId("");
        Bitmap bitmap = MediaManager.getInstance().getBitmap(context, bitmapId);
        showBitmapPopup(storm.name, bitmap, view);
    }

    @Override
    public void resume() {
        presenter.resume();
    }

    /**
     * Bitmap icons and drawable icons go to separate presenter calls. Each show method picks the
     * helper that matches the form of icon it holds.
     */
    public void showBitmapPopup(String title, Bitmap bitmap, View tipView) {
        presenter.showBitmapTooltip(title, bitmap, tipView);
    }

    public void showDrawablePopup(String title, Drawable drawable, View tipView) {
        presenter.showDrawableTooltip(title, drawable, tipView);
    }
}
