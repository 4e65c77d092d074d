/*
 * Runs point queries for several map layers at once and merges their results. getPointQueries
 * cancels any earlier task, then starts an AsyncTask on the thread pool. Its background step
 * starts each layer's query and blocks on a latch until every layer has answered. The post-execute
 * step hands the merged list to the callback, or calls onDataNotAvailable if the list is empty.
 */
package com.bradanor.velocityweather.Map.PointQuery;

import android.os.AsyncTask;

import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class WeatherMapPointQuery {
    /**
     * Holds the latest task so the next call can cancel it.
     */
    public PointQueryAsyncTask mTask;

    /**
     * Retrieves the point query for a coordinate for the provided layers
     *
     * @param coordinate The coordinate to get a point query for
     * @param layers The layers that will be point queried
     * @param callback A callback to be notified of query results
     */
    public void getPointQueries(LatLng coordinate, List<Layer> layers, WeatherMapPointQueryCallback callback) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        Preconditions.checkNotNull(layers, "layers cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");

        if (mTask != null) {
            // cancel(true) interrupts the running background thread, which ends latch.await early.
            // The isCancelled check in onPostExecute then keeps the old partial results from
            // reaching the callback.
            mTask.cancel(true);
            mTask = null;
        }

        mTask = new PointQueryAsyncTask(coordinate, layers, callback);
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class PointQueryAsyncTask extends AsyncTask<Void, Void, List<PointQuery>> {

        public final LatLng mCoordinate;
        public final List<Layer> mLayers;
        public final WeatherMapPointQueryCallback mCallback;

        public PointQueryAsyncTask(LatLng coordinate, List<Layer> layers, WeatherMapPointQueryCallback callback) {
            mLayers = layers;

            mCoordinate = coordinate;
            mCallback = callback;
        }

        @Override
        public List<PointQuery> doInBackground(Void... params) {
            final List<PointQuery> pointQueries = new ArrayList<>();
            // The latch counts one per layer. Each layer must call exactly one of the two
            // callbacks once, or await never returns. With zero layers the count starts at 0 and
            // the result is an empty list, which means onDataNotAvailable.
            final CountDownLatch latch = new CountDownLatch(mLayers.size());

            for (Layer layer : mLayers) {
                layer.getPointQuery(mCoordinate, new PointQueryContract.Callback() {
                    @Override
                    public void onPointQueriesLoaded(List<PointQuery> queries) {
                        // Callbacks from different layers may run on other threads, so additions
                        // to the shared list are locked on it.
                        synchronized (pointQueries) {
                            pointQueries.addAll(queries);
                        }
                        latch.countDown();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        latch.countDown();
                    }
                });
            }

            try {
                latch.await();
            } catch (InterruptedException ex) {
                // When interrupted, the method stops waiting and returns whatever was collected so
                // far.
                ex.printStackTrace();
            }

            return pointQueries;
        }

        @Override
        public void onPostExecute(List<PointQuery> pointQueries) {
            super.onPostExecute(pointQueries);

            if (isCancelled()) {
                return;
            }

            // Failed layers add nothing. Example: of three layers, one returns two queries and two
            // fail, so the callback receives those two queries; if all three fail,
            // onDataNotAvailable is called.
            if (!pointQueries.isEmpty()) {
                mCallback.onPointQueriesLoaded(pointQueries);
            } else {
                mCallback.onDataNotAvailable();
            }
        }
    }

    public interface WeatherMapPointQueryCallback {
        void onPointQueriesLoaded(List<PointQuery> pointQueries);
        void onDataNotAvailable();
    }
}
