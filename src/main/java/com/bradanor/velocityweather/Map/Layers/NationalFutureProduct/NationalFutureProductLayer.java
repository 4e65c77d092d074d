/*
 * Shows one combined radar-and-future product in two modes. In static mode a TileManager draws
 * tiles for the radar product code at the newest instance. updateProductInstances fetches that
 * instance, stores its time and forecast time in tileProductLoader, and then refreshes the tiles;
 * camera and opacity changes go to the same manager. In animated mode getAnimation builds a
 * WMSAnimation fed by the combined instance loader and the WMS loader, with this layer as
 * delegate. The delegate methods manage a single ground overlay that replaces the tiles during
 * playback.
 */
package com.bradanor.velocityweather.Map.Layers.NationalFutureProduct;

import android.graphics.Bitmap;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Map.Animation.Animation;
import com.bradanor.velocityweather.Map.Animation.WMSAnimation;
import com.bradanor.velocityweather.Map.Animation.WMSAnimationDelegate;
import com.bradanor.velocityweather.Map.AnimationLayer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager.TileManager;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductInstancesLoader;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLoader;
import com.bradanor.velocityweather.Map.PointQuery.PointQueryContract;
import com.bradanor.velocityweather.Map.PointQuery.TileProductPointQuery;
import com.bradanor.velocityweather.Utilities.BitmapHelper;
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
 * The national future product layer implementation.
 * This layer combines the C39-0x0302-0 and C39-0x0309-0 products and shows them as one: the radar product is used
 * for past instances and the future product for upcoming ones.
 */
public final class NationalFutureProductLayer extends AnimationLayer implements WMSAnimationDelegate {

    public static final String PRODUCT_CONFIG = "Mask1-Mercator";
    public static final String NATIONAL_PRODUCT_CODE = "C39-0x0302-0";
    public static final String FUTURE_PRODUCT_CODE = "C39-0x0309-0";
    /**
     * productCode is set to the radar code in onCreate; static tiles and point queries use it.
     */
    public String productCode;
    public String productConfig;

    public TileManager tileManager;
    public TileProductLoader tileProductLoader;

    public NationalFutureProductInstancesLoader productInstancesLoader;
    public NationalFutureProductWMSLoader mWMSProductLoader;

    public GroundOverlay wmsOverlay;

    /**
     * instancesLimit and maxAge go unchanged to both instance loaders.
     */
    public int instancesLimit;
    public int maxAge;
    public String productName;

    @Override
    public void onCreate(LayerOptions options) {
        NationalFutureProductLayerOptions productLayerOptions = Preconditions.checkInstanceOf(options,
                NationalFutureProductLayerOptions.class);

        animated = productLayerOptions.animated;
        productName = productLayerOptions.productName;
        productCode = NATIONAL_PRODUCT_CODE;
        productConfig = PRODUCT_CONFIG;
        timestep = productLayerOptions.productTimestep;
        maxAge = productLayerOptions.getMaxAge();
        instancesLimit = productLayerOptions.instancesLimit;

        // create the tile loader
        TileProductInstancesLoader radarProductInstancesLoader =
                new TileProductInstancesLoader(NATIONAL_PRODUCT_CODE, PRODUCT_CONFIG, instancesLimit, maxAge);
        // The two instance loaders share the config, limit and max age and differ only in product
        // code.
        TileProductInstancesLoader futureProductInstancesLoader =
                new TileProductInstancesLoader(FUTURE_PRODUCT_CODE, PRODUCT_CONFIG, instancesLimit, maxAge);
        productInstancesLoader =
                new NationalFutureProductInstancesLoader(radarProductInstancesLoader, futureProductInstancesLoader);

        // create the loader for getting the point query
        tileProductLoader = new TileProductLoader(NATIONAL_PRODUCT_CODE, PRODUCT_CONFIG);
        // create the wms loader
        mWMSProductLoader =
                new NationalFutureProductWMSLoader(NATIONAL_PRODUCT_CODE, FUTURE_PRODUCT_CODE, PRODUCT_CONFIG);

        // create the tiles manager
        tileManager = new TileManager(getContext(), this, tileProductLoader);
        // init the tiles
        tileManager.setProduct(productCode, getMapLayersOpacity() * getOpacity(), getZIndex());
        // update the products
        updateProductInstances(productInstancesLoader);
    }

    @Override
    public void onDestroy() {
        // Cancels pending instance requests, so a late response cannot reach a layer off the map.
        productInstancesLoader.cancel();
        tileManager.close();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition, CameraChangeListener callback) {
        super.onCameraChange(cameraPosition, callback);
        // update the product tiles
        tileManager.updateTiles(getCameraPosition(), getProjection());
    }

    @Override
    public void onRefresh() {
        updateProductInstances(productInstancesLoader);
    }

    @Override
    public void onUpdateOpacity() {
        tileManager.setOpacity(getMapLayersOpacity() * getOpacity());
    }

    @Override
    public void getPointQuery(LatLng latLng, final PointQueryContract.Callback callback) {
        Preconditions.checkNotNull(latLng, "coordiante cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");

        PointQueryContract.Loader loader = getPointQueryLoader();
        loader.getPointQuery(latLng, callback);
    }

    private PointQueryContract.Loader getPointQueryLoader() {
        TileProductPointQuery pointQuery = new TileProductPointQuery(productCode, productConfig);
        // These values are read when the query is built, so a query before the newest instance
        // loads carries whatever tileProductLoader held at that time.
        pointQuery.forecastIssuedTime = tileProductLoader.getForecastIssuedTime();
        pointQuery.timestamp = tileProductLoader.getTimestamp();
        return pointQuery;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductConfig() {
        return productConfig;
    }

    public String getProductName() {
        return productName;
    }

    private void updateProductInstances(NationalFutureProductInstancesLoader productInstancesLoader) {
        // The combined loader forwards this request to the radar loader only.
        productInstancesLoader.requestNewestProductInstance(new TileProductInstancesLoader.ProductInstanceCallback() {
            @Override
            public void onInstanceLoaded(ProductInstance productInstance, String forecastIssuedTime) {
                // tell the product tile loader which instance is the newest
                tileProductLoader.setTimestamp(productInstance.time);
                tileProductLoader.setForecastIssuedTime(forecastIssuedTime);
                // update the product tiles
                tileManager.updateTiles(getCameraPosition(), getProjection());
            }

            @Override
            public void onDataNotAvailable() {
                // ignored
            }
        });

    }

    @Override
    public Animation getAnimation() {
        // Returns null when the layer is not animated, so callers must handle the case with no
        // animation.
        if (!animated) return null;
        return new WMSAnimation(timestep, getAlignedWMSMapRect(), this, mWMSProductLoader,
                productInstancesLoader);
    }

    @Override
    public void prepareAnimation(MapHelper.WMSMapRect mapRect) {
        // The overlay is placed over the aligned visible region, starts with a blank bitmap the
        // size of the WMS image, and stays hidden until startAnimation.
        LatLngBounds bounds = getAlignedVisibleRegion();

        Bitmap wmsBitmap = BitmapHelper.createBitmap(mapRect.imageWidth, mapRect.imageHeight, 0);
        GroundOverlayOptions wmsOptions = new GroundOverlayOptions();
        wmsOptions.positionFromBounds(bounds);
        wmsOptions.image(BitmapDescriptorFactory.fromBitmap(wmsBitmap));
        wmsOptions.zIndex(getZIndex());
        wmsOptions.visible(false);
        // Transparency is the complement of the layer opacity: an opacity of 0.75 gives a
        // transparency of 0.25.
        wmsOptions.transparency(1.f - getOpacity());
        wmsOverlay = addGroundOverlay(wmsOptions);
    }

    @Override
    public void startAnimation() {
        // hide base layer
        tileManager.setVisible(false);
        // wmsOverlay is created in prepareAnimation, so that method has to run before this one.
        wmsOverlay.setVisible(true);
    }

    @Override
    public void stopAnimation() {
        // show base layer
        tileManager.setVisible(true);
        wmsOverlay.setVisible(false);
        // The overlay is removed here, so the next animation needs prepareAnimation again to
        // create a fresh one.
        wmsOverlay.remove();
    }

    @Override
    public void updateFrame(Animation mAnimation, Bitmap bitmap) {
        // set not transparent product tile
        if (bitmap != null) {
            wmsOverlay.setVisible(true);
            wmsOverlay.setImage(BitmapDescriptorFactory.fromBitmap(bitmap));
        } else {
            // set fully transparent product tile
            wmsOverlay.setVisible(false);
        }
    }
}
