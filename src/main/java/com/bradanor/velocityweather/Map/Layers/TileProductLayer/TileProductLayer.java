/*
 * Shows a weather tile product on the map, either as static tiles or as an animation of WMS
 * images. onCreate copies the options into fields, builds an instances loader, a tile loader and a
 * WMS loader, and asks for the newest instance. When it arrives, its time and forecast issued time
 * are stored on the tile loader and the tiles are drawn. During animation the tiles are hidden
 * while a ground overlay receives each frame; afterwards the overlay is removed and the tiles
 * return. Point queries use an NWS alerts query for four alert codes and a tile product query
 * otherwise.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import android.graphics.Bitmap;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Map.Animation.Animation;
import com.bradanor.velocityweather.Map.Animation.WMSAnimation;
import com.bradanor.velocityweather.Map.Animation.WMSAnimationDelegate;
import com.bradanor.velocityweather.Map.AnimationLayer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager.TileManager;
import com.bradanor.velocityweather.Map.PointQuery.NWSAlertsPointQuery;
import com.bradanor.velocityweather.Map.PointQuery.PointQueryContract;
import com.bradanor.velocityweather.Map.PointQuery.TileProductPointQuery;
import com.bradanor.velocityweather.Utilities.BitmapHelper;
import com.bradanor.velocityweather.Utilities.Log;
import com.bradanor.velocityweather.Utilities.MapHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import unnamed.CameraChangeListener;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;

/**
 * A TileProductLayer
 *
 * A tile product can be animated or static.
 *
 * Note: Point Queries for NWS Tile products are supported.
 */
public class TileProductLayer extends AnimationLayer implements WMSAnimationDelegate {

    /** The product name. */
    public String productName;

    /** The product code*/
    public String productCode;
    /** The product config */
    public String productConfig;

    /** The tile manager to handle drawing the tiles */
    public TileManager tileManager;

    /** The product instaces loader */
    public TileProductInstancesLoader mProductInstancesLoader;

    /** The tile product loader */
    public TileProductLoader mTileProductLoader;

    /** The wms loader */
    public TileProductWMSLoader mWMSLoader;

    /** The maximum age of the product */
    public int maxAge;

    /** The current instances limit */
    public int instancesLimit;

    /** The current ground overlay if there is one */
    public GroundOverlay wmsOverlay;

    @Override
    public void onDestroy() {
        Log.v("onDestroy");
        mProductInstancesLoader.cancel();
        mProductInstancesLoader = null;
        mTileProductLoader = null;
        tileManager.close();
        tileManager = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition, CameraChangeListener listener) {
        super.onCameraChange(cameraPosition, listener);
        Log.v("position " +cameraPosition.toString());

        // No timestamp exists until the first newest-instance response arrives, so no tiles are
        // requested before the layer knows which time to show.
        if (mTileProductLoader.getTimestamp() != null) {
            tileManager.updateTiles(getCameraPosition(), getProjection());
        }
    }

    @Override
    public void onRefresh() {
        // Fetches the newest instance again; on success the timestamp advances and the tiles are
        // redrawn, on failure the previous timestamp stays.
        updateProductInstances(mProductInstancesLoader);
    }

    @Override
    public void onUpdateOpacity() {
        Log.v("opacity - "+ getOpacity() + "mapOpacity - " + getMapLayersOpacity());
        // The layer's own opacity is scaled by the map-wide layers opacity, and the overlay takes
        // its complement as transparency: opacity 0.8 with map opacity 0.5 gives 0.4, so
        // transparency 0.6.
        tileManager.setOpacity(getOpacity() * getMapLayersOpacity());
        if (wmsOverlay == null) {
            return;
        }
        wmsOverlay.setTransparency(1 - (getOpacity() * getMapLayersOpacity()));
    }

    @Override
    public void onCreate(LayerOptions options) {
        // Options are checked as TileProductLayerOptions by Preconditions.checkInstanceOf before
        // any field is read.
        TileProductLayerOptions tLayerOptions = Preconditions.checkInstanceOf(options, TileProductLayerOptions.class);
        Log.v(String.format("%s, %s, timestep - %f, limit - %d, maxAge - %d",
                tLayerOptions.productCode,
                tLayerOptions.productConfig,
                tLayerOptions.productTimestep,
                tLayerOptions.instancesLimit,
                tLayerOptions.getMaxAge()
        ));
        animated = tLayerOptions.animated;
        productName = tLayerOptions.productName;
        productCode = tLayerOptions.productCode;
        productConfig = tLayerOptions.productConfig;
        timestep = tLayerOptions.productTimestep;
        maxAge = tLayerOptions.getMaxAge();
        instancesLimit = tLayerOptions.instancesLimit;

        // All three loaders share productCode and productConfig; only the instances loader also
        // gets the limit and maxAge.
        mProductInstancesLoader = new TileProductInstancesLoader(productCode, productConfig, instancesLimit, maxAge);
        mTileProductLoader = new TileProductLoader(productCode, productConfig);
        mWMSLoader = new TileProductWMSLoader(productCode, productConfig);

        tileManager = new TileManager(getContext(), this, mTileProductLoader);
        tileManager.setProduct(productCode, getOpacity() * getMapLayersOpacity(), getZIndex());

        // Runs last because its callback uses mTileProductLoader and tileManager, which must
        // already exist.
        updateProductInstances(mProductInstancesLoader);
    }

    @Override
    public void getPointQuery(LatLng coordinate, PointQueryContract.Callback callback) {
        Preconditions.checkNotNull(coordinate, "coordiante cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");
        getPointQueryLoader().getPointQuery(coordinate, callback);
    }

    private PointQueryContract.Loader getPointQueryLoader() {
        // Alert codes query with the alert- prefix stripped, e.g. alert-all-poly becomes all-poly.
        if (isLayerAlerts(productCode)) {
            final String pointQueryCode = pointQueryCodeForProductCode(productCode);
            return new NWSAlertsPointQuery(pointQueryCode);
        }
        final TileProductPointQuery tileProductPointQuery = new TileProductPointQuery(productCode, productConfig);
        // The tile query is tied to the instance now on screen by copying the timestamp and
        // forecast issued time that updateProductInstances stored; the timestamp is still null
        // before the first instance loads.
        tileProductPointQuery.forecastIssuedTime = mTileProductLoader.getForecastIssuedTime();
        tileProductPointQuery.timestamp = mTileProductLoader.getTimestamp();
        return tileProductPointQuery;
    }

    private String pointQueryCodeForProductCode(String code) {
        switch (code) {
            case "alert-all":
                return "all";
            case "alert-all-poly":
                return "all-poly";
            case "alert-poly":
                return "poly";
            case "alert-marine":
                return "marine";
            default:
                // Codes other than the four alert codes come back unchanged; getPointQueryLoader
                // only calls this for alert codes.
                return code;
        }
    }

    private boolean isLayerAlerts(String code) {
        switch (code) {
            case "alert-all":
            case "alert-all-poly":
            case "alert-poly":
            case "alert-marine":
                return true;
            default:
                return false;
        }
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductConfig() {
        return productConfig;
    }

    @Override
    public Animation getAnimation() {
        // A static layer has no animation, so null is returned and the tiles stay as they are.
        if (!animated) {
            return null;
        }
        return new WMSAnimation(this.timestep, getAlignedWMSMapRect(), this, mWMSLoader, mProductInstancesLoader);
    }

    @Override
    public void prepareAnimation(MapHelper.WMSMapRect wmsMapRect) {
        Log.v("wmsMapRect " + wmsMapRect.frame.toString());
        LatLngBounds bounds = getAlignedVisibleRegion();
        // The overlay starts as an empty bitmap with the WMS image size and stays hidden until
        // startAnimation; it is placed on the aligned visible region.
        Bitmap initialImagery = BitmapHelper.createBitmap(wmsMapRect.imageWidth, wmsMapRect.imageHeight, 0);
        GroundOverlayOptions wmsOptions = new GroundOverlayOptions()
                .positionFromBounds(bounds)
                .image(BitmapDescriptorFactory.fromBitmap(initialImagery))
                .zIndex(getZIndex())
                .visible(false)
                .transparency(1 - (getOpacity() * getMapLayersOpacity()));
        wmsOverlay = addGroundOverlay(wmsOptions);
    }

    @Override
    public void startAnimation() {
        // Tiles are hidden even when prepareAnimation has not made an overlay, in which case
        // nothing of the layer is shown.
        tileManager.setVisible(false);

        if (wmsOverlay == null) {
            return;
        }

        wmsOverlay.setVisible(true);
    }

    @Override
    public void updateFrame(Animation animation, Bitmap bitmap) {
        if (wmsOverlay == null) {
            return;
        }

        // A null frame hides the overlay, so a missing frame does not leave the previous image on
        // screen.
        if (bitmap != null) {
            wmsOverlay.setVisible(true);
            wmsOverlay.setImage(BitmapDescriptorFactory.fromBitmap(bitmap));
        } else {
            wmsOverlay.setVisible(false);
        }
    }

    @Override
    public void stopAnimation() {
        // Tiles come back before the overlay is removed; nulling wmsOverlay makes later
        // updateFrame and onUpdateOpacity calls skip it until prepareAnimation adds a new one.
        tileManager.setVisible(true);

        if (wmsOverlay == null) {
            return;
        }

        wmsOverlay.setVisible(false);
        wmsOverlay.remove();
        wmsOverlay = null;
    }

    private void updateProductInstances(TileProductInstancesLoader loader) {
        Log.v("updateProductInstances");
        loader.requestNewestProductInstance(new TileProductInstancesLoader.ProductInstanceCallback() {
            // A failed request is ignored, leaving the current timestamp and tiles unchanged.
            @Override
            public void onDataNotAvailable() {
            }

            @Override
            public void onInstanceLoaded(ProductInstance instance, String forecast) {
                // Stores the instance time and forecast issued time on the tile loader before
                // redrawing; this non-null timestamp is also what lets onCameraChange start
                // updating tiles.
                mTileProductLoader.setTimestamp(instance.time);
                mTileProductLoader.setForecastIssuedTime(forecast);
                tileManager.updateTiles(getCameraPosition(), getProjection());
            }
        });
    }

    public void setInstancesLimit(int instancesLimit) {
        this.instancesLimit = instancesLimit;

        // The loader is null before onCreate and after onDestroy, so then only the field changes;
        // otherwise the loader uses the new limit for requests it builds later.
        if (mProductInstancesLoader == null) {
            return;
        }
        mProductInstancesLoader.setInstancesLimit(instancesLimit);
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;

        // Same handling as setInstancesLimit, for the age given to later instance requests.
        if (mProductInstancesLoader == null) {
            return;
        }
        mProductInstancesLoader.setMaxAge(maxAge);
    }
}
