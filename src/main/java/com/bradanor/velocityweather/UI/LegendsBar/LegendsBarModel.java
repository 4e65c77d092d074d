/*
 * Loads legends through VelocityWeatherAPI and keeps up to 10 recent results in an LRU cache keyed
 * by code plus config. getLegend answers from the cache when it can; otherwise it starts the
 * request on a single background thread and caches a successful response. Both cached and fresh
 * results reach the callback through a post to the main looper, so callers receive them
 * asynchronously on the UI thread.
 */
package com.bradanor.velocityweather.UI.LegendsBar;

import android.os.Handler;
import android.os.Looper;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.collection.LruCache;

public class LegendsBarModel implements LegendsBarContract.Model {
    public LruCache<String, Legend> mCache;
    /**
     * A single worker thread, so requests start in the order getLegend submits them.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    public LegendsBarModel()
    {
        this.mCache = new LruCache<>(10);
    }

    private Legend getCache(String key)
    {
        return mCache.get(key);
    }

    private String getCacheKey(String productCode, String productConfig)
    {
        // No separator between the parts: code "A" with config "B" gives the key "AB".
        return productCode + productConfig;
    }

    private void loadLegend(String code, String config, final APICallback<Legend> callback) {
        VelocityWeatherAPI.miscellaneous().requestLegend(code, config, new APICallback<Legend>() {
            public void onError(Error error) {
                callback.onError(error);
            }

            public void onResponse(Legend response) {
                callback.onResponse(response);
            }
        });
    }

    final void notifyDataNotAvailable(final LegendsBarContract.LegendLoaderCallback callback) {
        // The posted Runnable runs on the UI thread even when this is called from the worker
        // thread or an API callback.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onDataNotAvailable();
            }
        });
    }

    final void notifyLegendLoaded(final Legend legend, final LegendsBarContract.LegendLoaderCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onLegendLoaded(legend);
            }
        });
    }

    final void putCache(String key, Legend legend)
    {
        Preconditions.checkNotNull(key, "key cannot be null");
        Preconditions.checkNotNull(legend, "legend cannot be null");

        mCache.put(key, legend);
    }

    public void getLegend(String code, String config, final LegendsBarContract.LegendLoaderCallback callback) {
        Preconditions.checkNotNull(code, "code cannot be null");
        Preconditions.checkNotNull(config, "config cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");

        final String cacheKey = getCacheKey(code, config);

        Legend cached = getCache(cacheKey);
        if (cached != null) {
            // A cache hit is also posted instead of called directly, so delivery is asynchronous
            // either way.
            notifyLegendLoaded(cached, callback);
            return;
        }

        final String productCode = code;
        final String productConfig = config;

        this.executor.execute(new Runnable() {
            public void run() {
                LegendsBarModel.this.loadLegend(productCode, productConfig, new APICallback<Legend>() {
                    // The Error detail is dropped and nothing is cached, so a later call retries
                    // the request.
                    public void onError(Error error) {
                        notifyDataNotAvailable(callback);
                    }

                    public void onResponse(Legend response) {
                        putCache(cacheKey, response);

                        notifyLegendLoaded(response, callback);
                    }
                });
            }
        });
    }
}
