/*
 * Drives map tool overlays between a map control and a view. Each tool callback stops map
 * animation and asks the view to show that tool's overlay, while a point query shows status text
 * as its results load. The view and map tool are set and released from outside. Most view calls
 * check the view for null first, so the view may be absent. queryPoint and onLocationTool call the
 * map tool directly, so it must be set before they run.
 */
package unnamed;

import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.Utilities.CollectionUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class MapToolPresenter extends BaseLayerController implements MapToolListener {
    public ServiceListenerSet view;
    public WeatherMapControls mapTool;

    public MenuModel productSource;
    public ItemId preferences;

    /**
     * Static entry point that the anonymous query callback uses to post status text.
     */
    public static void showStatusText(MapToolPresenter presenter, String text) {
        presenter.showStatus(text);
    }

    @Override
    public void dismissView() {
        if (this.view != null) {
            this.view.onPointQueryHidden();
        }
        clearStatus();
    }

    public void setView(ServiceListenerSet view) {
        this.view = view;
    }

    public void setMapToolInstance(WeatherMapControls mapTool) {
        this.mapTool = mapTool;
    }

    @Override
    public void queryPoint(LatLng touchLatLng) {
        showStatus("Loading ...");
        // Results arrive through the callback. If the view has been released by then, showStatus
        // drops the text.
        this.mapTool.queryPoint(touchLatLng, new WeatherMap.PointQueriesCallback() {
            @Override
            public void onPointQueriesLoaded(List<PointQuery> pointQueries) {
                // Only the last query in the list is shown. Its product code is looked up to
                // prefix the product name; for example, a product named Radar with description 20
                // dBZ shows "Radar 20 dBZ".
                PointQuery last = CollectionUtils.getLast(pointQueries);
                MenuItem2 product = MapToolPresenter.this.productSource.findByKey(last.productCode);
                if (product != null) {
                    MapToolPresenter.showStatusText(MapToolPresenter.this, product.name + " " + last.getDescription());
                } else {
                    MapToolPresenter.showStatusText(MapToolPresenter.this, last.getDescription());
                }
            }

            @Override
            public void onDataNotAvailable() {
                MapToolPresenter.showStatusText(MapToolPresenter.this, "No data");
            }
        });
    }

    public final void showStatus(String message) {
        if (this.view == null) {
            return;
        }
        this.view.showPointQueryText(message);
    }

    @Override
    public void hideView() {
        if (this.view == null) {
            return;
        }
        this.view.onSignatureHidden();
    }

    public final void showDebugMessage(String s) {
        if (this.view == null) {
            return;
        }
        // Tool tips appear only when the stored flag is on, so preferences must be set before this
        // point is reached.
        if (this.preferences.isToolTipsEnabled()) {
            this.view.showToolTip(s);
        }
    }

    @Override
    public void showView() {
        if (this.view == null) {
            return;
        }
        this.view.onCompassHidden();
    }

    /**
     * Calls the view's point query hidden, signature hidden and compass hidden hooks in that
     * order, and also clears the point query text.
     */
    @Override
    public void reset() {
        dismissView();
        hideView();
        showView();
    }

    @Override
    public void onDistanceTool() {
        if (this.mapTool != null) {
            this.mapTool.stopAnimation();
        }
        if (this.view != null) {
            this.view.showCompass(this.mapTool.getProjection());
        }
        showDebugMessage("Distance Tool");
    }

    @Override
    public void onTelestrationTool() {
        if (this.mapTool != null) {
            this.mapTool.stopAnimation();
        }
        if (this.view != null) {
            this.view.showSignature();
        }
        showDebugMessage("Telestration");
    }

    @Override
    public void onLocationTool() {
        // Unlike the other tools, this calls the map tool without a null check.
        this.mapTool.stopAnimation();
        showStatus("Tap on the map");
        if (this.view == null) {
            return;
        }
        this.view.showPointQuery(this.mapTool.getProjection());
    }

    public final void clearStatus() {
        if (this.view == null) {
            return;
        }
        this.view.hidePointQuery();
    }

    /**
     * After release, every view-guarded method does nothing until setView is called again.
     */
    public void releaseView() {
        this.view = null;
    }

    public void releaseMapTool() {
        this.mapTool = null;
    }
}
