/*
 * Gathers one pin's data on a background thread by starting three requests for the same coordinate
 * at once: a METAR condition, NWS alerts and a reverse geocode. The thread waits for all three to
 * answer. It then posts the results to the main thread. The callback gets onMetarPinDataLoaded
 * when both placemark and condition are present, and onDataNotAvailable otherwise.
 */
package com.bradanor.velocityweather.Map.Layers.MetarPin;

import android.os.Handler;
import android.os.Looper;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.NWS.AlertArray;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Utilities.Geocoder;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class MetarPinLoader implements MetarPinContract.Loader {

    /**
     * Holds only the most recent thread; each call replaces it, which is what lets older results
     * be recognised and dropped.
     */
    public Thread mLoadingTask;

    @Override
    public void cancel() {
        if (mLoadingTask != null)
            mLoadingTask.interrupt();
    }

    @Override
    public void getMetarPinData(final LatLng coordinate, final MetarPinContract.LoadMetarPinDataCallback callback) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        Preconditions.checkNotNull(callback, "LoadMetarPinDataCallback cannot be null");

        mLoadingTask = new Thread(() -> {
            // collects the results of the three requests
            class MetarData {
                List<Alert> alerts;
                Condition condition;
                Placemark placemark;
            }

            // One count per request; each success and error handler counts down once, so the await
            // below returns only after all three have answered, and the latch also makes their
            // writes to data visible to this thread.
            final CountDownLatch latch = new CountDownLatch(3);
            final MetarData data = new MetarData();
            final Thread self = Thread.currentThread();

            VelocityWeatherAPI.observation()
                    .getMETAR(coordinate)
                    .executeAsync(new APICallback<Condition>() {
                        @Override
                        public void onError(Error error) {
                            latch.countDown();
                        }

                        @Override
                        public void onResponse(Condition condition) {
                            data.condition = condition;
                            latch.countDown();
                        }
                    });

            VelocityWeatherAPI.nwsAlerts()
                    .getAlerts(coordinate)
                    .executeAsync(new APICallback<AlertArray>() {
                        @Override
                        public void onError(Error error) {
                            latch.countDown();
                        }

                        @Override
                        public void onResponse(AlertArray alerts) {
                            data.alerts = alerts;
                            latch.countDown();
                        }
                    });

            Geocoder.reverseGeocodeCoordinate(coordinate, new Geocoder.OnGeocodeCompletionCallback() {
                @Override
                public void onComplete(PlacemarkArray placemarks) {
                    // The first placemark is used; any others the geocoder returns are ignored.
                    data.placemark = placemarks.get(0);
                    latch.countDown();
                }

                @Override
                public void onDataNotAvailable() {
                    // A failed geocode still yields a placemark built from the coordinate alone,
                    // so it does not by itself lead to onDataNotAvailable.
                    data.placemark = Placemark.builder(coordinate).build();
                    latch.countDown();
                }
            });

            try {
                latch.await();
            } catch (InterruptedException e) {
                // An interrupt from cancel ends the wait early and is only logged, so the post
                // below still runs with whichever fields had been filled.
                e.printStackTrace();
            }

            // switch to main thread
            new Handler(Looper.getMainLooper()).post(() -> {
                // A newer request has replaced this one; its result is dropped.
                if (mLoadingTask != self) return;
                // Alerts are optional: a failed alerts request leaves them null and the data is
                // delivered anyway.
                if (data.placemark != null && data.condition != null) {
                    MetarPinData metarPinData = new MetarPinData(data.placemark, data.condition);
                    metarPinData.setAlerts(data.alerts);
                    callback.onMetarPinDataLoaded(metarPinData);
                } else {
                    callback.onDataNotAvailable();
                }
            });
        });
        mLoadingTask.start();
    }
}
