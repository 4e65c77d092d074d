/*
 * Supplies one map layer of WMS images to the animation. requestTimeInstances loads the available
 * product instances and their forecast time, and prepareFrames maps each requested time to its
 * nearest instance and downloads the missing images on a pool of 8 threads into an in-memory cache
 * keyed by instance and map rectangle. isFrameExist and updateFrame read that cache, and
 * updateFrame decodes the cached bytes into a Bitmap for the delegate. requestTimeInstances has to
 * run first, because it sets the productInstances and mForecastTime that every later lookup and
 * request uses; cancelAnimation stops the pool and empties the cache.
 */
package com.bradanor.velocityweather.Map.Animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Utilities.MapHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.bradanor.velocityweather.Utilities.ProductInstanceHelper;
import com.bradanor.velocityweather.Utilities.WMS.InMemoryWMSCache;
import com.bradanor.velocityweather.Utilities.WMS.WMSCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Animation of WMS images.
 * The images are requested through the WMS data source
 * for a set of ProductInstance provided by its own product instances data source.
 */

public class WMSAnimation extends Animation {
    /**
     * Pool of the latest prepareFrames call; shut down and replaced on each new call, and shut
     * down on cancel.
     */
    public ExecutorService cacheExecutor;
    /**
     * Returned as the timestep and passed to ProductInstanceHelper.getNearest on every lookup.
     */
    public float mProductTimestep;
    /**
     * Set when the instances load and sent with every image request.
     */
    public String mForecastTime;
    public WMSCache wmsCache = new InMemoryWMSCache();
    public List<ProductInstance> productInstances = new ArrayList<>();
    public MapHelper.WMSMapRect mMapRect;
    public WMSProductInstancesDataSource mProductInstancesDataSource;
    public WMSDataSource mDataSource;
    public WMSAnimationDelegate mDelegate;

    /**
     * Construct new instance of WMSAnimation
     * @param productTimestep - will be used with a derived implementation of AnimationController
     *                        to build animated time
     *                        Will be used when calling <code>isFrameExist(Date)</code> to search
     *                        for the nearest ProductInstance
     * @param mapRect -defining a rectangle
     * @param delegate - delegate for visualize the image obtained from cacheWMSFrame
     * @param dataSource -providing a request WMS image data
     * @param productInstancesDataSource -providing a request ProductInstance array
     */
    public WMSAnimation(float productTimestep, MapHelper.WMSMapRect mapRect,
                        WMSAnimationDelegate delegate, WMSDataSource dataSource,
                        WMSProductInstancesDataSource productInstancesDataSource) {
        this.mProductTimestep = productTimestep;
        this.mMapRect = Preconditions.checkNotNull(mapRect, "mapRect cannot be null");
        this.mDelegate = Preconditions.checkNotNull(delegate, "delegate cannot be null");
        this.mDataSource = Preconditions.checkNotNull(dataSource, "dataSource cannot be null");
        this.mProductInstancesDataSource = Preconditions.checkNotNull(productInstancesDataSource, "productInstancesDataSource cannot be null");
    }

    /**
     * Request and cache WMS images
     * @param productInstance - ProductInstance for which it is necessary to select WMS
     * @return true if the WMS image is cached successfully, otherwise false
     */
    private boolean cacheWMSFrame(ProductInstance productInstance) {
        // Returns true only when this call stores a new image; an image already cached, a failed
        // request or bytes with no decodable size all give false.
        byte[] frame = wmsCache.get(productInstance, mMapRect);
        if (frame == null) {
            frame = requestWMSFrame(productInstance, mMapRect);
            if (frame != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding only the bounds reads the image header without allocating pixels, so
                // bytes without positive dimensions are rejected cheaply and never cached.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(frame, 0, frame.length, options);

                if (options.outHeight > 0 && options.outWidth > 0) {
                    wmsCache.put(productInstance, mMapRect, frame);
                    return true;
                }
            }
        }

        return false;
    }

    private void clearCache() {
        wmsCache.flush();
    }

    private byte[] getFromCache(ProductInstance productInstance) {
        return wmsCache.get(productInstance, mMapRect);
    }

    private List<ProductInstance> getNearestProductInstances(List<Date> timeInstances) {
        List<ProductInstance> nearestinstances = new ArrayList<>();
        for (Date time : timeInstances) {
            // Times with no nearby instance are dropped, and several times can map to the same
            // instance, so the result can be shorter than the input or contain repeats.
            ProductInstance nearestProductInstance = ProductInstanceHelper.getNearest(productInstances, time, this.mProductTimestep);
            if (nearestProductInstance != null) {
                nearestinstances.add(nearestProductInstance);
            }
        }
        return nearestinstances;
    }

    public static List<Date> getTimeInstances(List<ProductInstance> products) {
        List<Date> timeInstances = new ArrayList<>();
        for (ProductInstance productInstance : products) {
            timeInstances.add(productInstance.date);
        }
        return timeInstances;
    }

    private MapHelper.WMSMapRect getWMSMapRect() {
        return mMapRect;
    }

    private byte[] requestWMSFrame(ProductInstance product, MapHelper.WMSMapRect mapRect) {
        return this.mDataSource.requestWMSFrame(mapRect, product, this.mForecastTime);
    }

    @Override
    public void cancelAnimation() {
        if (this.cacheExecutor != null) {
            // shutdownNow interrupts running workers, and nulling the field means the next
            // prepareFrames starts a fresh pool.
            cacheExecutor.shutdownNow();
            this.cacheExecutor = null;
        }

        mDelegate.stopAnimation();
        // After the flush, isFrameExist reports false for times with a matching product until
        // their images are downloaded again.
        clearCache();
    }

    @Override
    public float getTimestep() {
        return mProductTimestep;
    }

    @Override
    public boolean isFrameExist(Date time) {
        ProductInstance productInstance = ProductInstanceHelper.getNearest(productInstances, time, this.mProductTimestep);
        if (productInstance == null) {
            // A time with no matching product counts as present, so the controller does not hold
            // playback on a frame this layer cannot supply.
            return true;
        }

        return getFromCache(productInstance) != null;
    }

    @Override
    public void prepareAnimation() {
        mDelegate.prepareAnimation(getWMSMapRect());
    }

    @Override
    public int prepareFrames(List<Date> timeInstances, final OnFrameLoadedListener listener) {
        Preconditions.checkNotNull(timeInstances, "instances cannot be null");
        Preconditions.checkNotNull(listener, "listener cannot be null");

        // Shutting down the previous pool makes its workers leave their retry loops at their next
        // check.
        if (cacheExecutor != null) {
            cacheExecutor.shutdownNow();
        }

        // Workers check this captured pool rather than the field, so they stop when their own pool
        // is shut down, even after the field is replaced.
        final ExecutorService executor = Executors.newFixedThreadPool(8);
        cacheExecutor = executor;
        List<ProductInstance> nearestProductInstances = getNearestProductInstances(timeInstances);
        // The count includes repeats and matches the onFrameLoaded calls made while the pool stays
        // open; the controller uses it as this layer's frame total.
        final int totalInstances = nearestProductInstances.size();
        final AtomicInteger counter = new AtomicInteger(0);
        for (final ProductInstance productInstance : nearestProductInstances) {
            if (!isFrameExist(productInstance.date)) {
                if (!cacheExecutor.isShutdown()) {
                    try {
                        cacheExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                // Retries the download with no delay or limit until the image is
                                // cached, ending early only when the pool is shut down.
                                while (!isFrameExist(productInstance.date)) {
                                    if (executor.isShutdown()) {
                                        return;
                                    } else {
                                        cacheWMSFrame(productInstance);
                                    }
                                }
                                // Each mapping reports once its frame is cached, whichever
                                // worker stored it.
                                listener.onFrameLoaded(WMSAnimation.this, counter.incrementAndGet(), totalInstances);
                            }
                        });
                    } catch (RejectedExecutionException e) {
                        e.printStackTrace();
                        Log.e("WeatherAnimationView", e.getMessage());
                    }
                }
            } else {
                // Images already cached are reported at once on the calling thread.
                listener.onFrameLoaded(WMSAnimation.this, counter.incrementAndGet(), totalInstances);
            }
        }

        return totalInstances;
    }

    @Override
    public void requestTimeInstances(final LoadTimeInstancesCallback callback) {
        Preconditions.checkNotNull(callback, "callback cannot be null");

        this.mProductInstancesDataSource.requestProductInstances(new WMSProductInstancesDataSource.InstancesCallback() {
            @Override
            public void onInstancesLoaded(List<ProductInstance> instances, String forecastTime) {
                mForecastTime = forecastTime;
                // The instances are copied into a new list, so later changes to the source's list
                // do not affect lookups.
                productInstances = new ArrayList<>(instances);
                List<Date> timeInstances = WMSAnimation.getTimeInstances(productInstances);
                callback.onTimeInstancesLoaded(WMSAnimation.this, timeInstances);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void startAnimation() {
        mDelegate.startAnimation();
    }

    @Override
    public void updateFrame(Date time) {
        ProductInstance productInstance = ProductInstanceHelper.getNearest(productInstances, time, this.mProductTimestep);
        byte[] imageData = getFromCache(productInstance);
        Bitmap bitmap;

        // When no image is cached for the nearest instance, the delegate receives null instead of
        // a Bitmap.
        if (imageData != null) {
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            mDelegate.updateFrame(this, bitmap);
        } else {
            mDelegate.updateFrame(this, null);
        }
    }
}
