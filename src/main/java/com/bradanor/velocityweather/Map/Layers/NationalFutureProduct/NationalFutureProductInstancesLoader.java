/*
 * Merges the instance lists of a radar loader and a future loader into one result for the
 * animation. requestProductInstances starts a background thread that fires both requests and waits
 * on a latch until each loader has answered once. It then posts the combined list, with the future
 * loader's forecast time, to the main thread. The newest single instance comes from the radar
 * loader alone. cancel() cancels both loaders and interrupts the waiting thread.
 */
package com.bradanor.velocityweather.Map.Layers.NationalFutureProduct;

import android.os.Handler;
import android.os.Looper;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductInstancesLoader;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The implementation of the national radar and future product instances data source.
 */
public class NationalFutureProductInstancesLoader implements WMSProductInstancesDataSource {

    public TileProductInstancesLoader mRadarProductInstancesLoader; // for radar
    public TileProductInstancesLoader mFutureProductInstancesLoader; // for the future radar

    /**
     * Each request replaces this reference, so cancel() interrupts only the most recently started
     * thread.
     */
    public Thread mLoadingTask;

    public NationalFutureProductInstancesLoader(TileProductInstancesLoader radarProductInstancesLoader,
                                                TileProductInstancesLoader futureProductInstancesLoader) {
        this.mRadarProductInstancesLoader = radarProductInstancesLoader;
        this.mFutureProductInstancesLoader = futureProductInstancesLoader;
    }

    public void requestNewestProductInstance(TileProductInstancesLoader.ProductInstanceCallback callback) {
        mRadarProductInstancesLoader.requestNewestProductInstance(callback);
    }

    @Override
    public void cancel() {
        mRadarProductInstancesLoader.cancel();
        mFutureProductInstancesLoader.cancel();
        if (mLoadingTask != null) {
            mLoadingTask.interrupt();
        }
    }

    @Override
    public void requestProductInstances(final InstancesCallback callback) {
        mLoadingTask = new Thread(() -> {
            // The count is 2 because each loader counts down once, on either success or no data,
            // so await returns only after both have answered.
            final CountDownLatch latch = new CountDownLatch(2);
            final ProductInstancesData data = new ProductInstancesData(NationalFutureProductInstancesLoader.this);
            mRadarProductInstancesLoader.requestProductInstances(new InstancesCallback() {
                @Override
                public void onDataNotAvailable() {
                    latch.countDown();
                }

                @Override
                public void onInstancesLoaded(List<ProductInstance> instances, String forecastIssuedTime) {
                    // Instances are appended in the order the loaders answer and are not sorted
                    // here.
                    data.productInstances.addAll(instances);
                    latch.countDown();
                }
            });
            mFutureProductInstancesLoader.requestProductInstances(new InstancesCallback() {
                @Override
                public void onDataNotAvailable() {
                    latch.countDown();
                }

                @Override
                public void onInstancesLoaded(List<ProductInstance> instances, String forecastIssuedTime) {
                    data.productInstances.addAll(instances);
                    // Only the future loader sets the forecast time; the radar loader's value is
                    // ignored.
                    data.forecastTime = forecastIssuedTime;
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The result is posted to the main looper so the callback runs on the UI thread. Data
            // from just one loader is enough to report success, and only an empty combined list
            // yields onDataNotAvailable.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!data.productInstances.isEmpty()) {
                    callback.onInstancesLoaded(data.productInstances, data.forecastTime);
                } else {
                    callback.onDataNotAvailable();
                }
            });
        });
        mLoadingTask.start();
    }
}
