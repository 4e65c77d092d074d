/*
 * Fetches product instances for one product code and configuration through ProductInstancesRequest
 * and reports each result on the UI thread. A request asks for either only the newest instance or
 * up to instancesLimit instances. Every request started is kept in mRequests so that cancel can
 * stop all outstanding ones at once; entries leave the list only through cancel. instancesLimit
 * and maxAge are read when a request is built, so the setters affect only later requests.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;
import com.bradanor.velocityweather.Utilities.CollectionUtils;
import com.bradanor.velocityweather.Utilities.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TileProductInstancesLoader implements WMSProductInstancesDataSource {
    public interface ProductInstanceCallback {
        void onDataNotAvailable();

        void onInstanceLoaded(ProductInstance instance, String forecast);
    }

    /**
     * Iterating a synchronized list still needs a lock on the list itself, which cancel takes
     * around its loop.
     */
    public final List<ProductInstancesRequest> mRequests = Collections.synchronizedList(new ArrayList<ProductInstancesRequest>());

    public final String productCode;
    public final String productConfig;
    public int instancesLimit;
    public int maxAge;

    public TileProductInstancesLoader(String productCode, String productConfig, int limit, int maxAge) {
        this.productCode = productCode;
        this.productConfig = productConfig;
        this.maxAge = maxAge;
        this.instancesLimit = limit;
    }

    @Override
    public void cancel() {
        synchronized (mRequests) {
            for (ProductInstancesRequest request : mRequests) {
                request.cancel();
            }
        }
        mRequests.clear();
    }

    public void requestNewestProductInstance(final ProductInstanceCallback listener) {
        // A limit of 1 asks for a single instance; maxAge is the field's value at this moment.
        final ProductInstancesRequest request = new ProductInstancesRequest(productCode, productConfig, 1, maxAge);
        request.executeAsync(new UIThreadAPICallback<ProductInstanceArray>() {
            @Override
            public void onError(Error error) {
                Log.e(error.toString());
                listener.onDataNotAvailable();
            }

            @Override
            public void onResponse(ProductInstanceArray instances) {
                Log.v(instances.toString());
                // The first element is taken as the newest one. An empty array has none, which is
                // reported as no data, as NexradLoader does.
                ProductInstance instance = CollectionUtils.getFirst(instances);
                if (instance == null) {
                    listener.onDataNotAvailable();
                    return;
                }
                // The forecast issued time comes from the array rather than the instance and is
                // passed along with it.
                listener.onInstanceLoaded(instance, instances.getForecastIssuedTime());
            }
        });
        // Added after executeAsync returns, so cancel can reach the request while it is in flight.
        mRequests.add(request);
    }

    @Override
    public void requestProductInstances(final InstancesCallback callback) {
        final ProductInstancesRequest request = new ProductInstancesRequest(productCode, productConfig, instancesLimit, maxAge);
        request.executeAsync(new UIThreadAPICallback<ProductInstanceArray>() {
            @Override
            public void onError(Error error) {
                Log.e(error.toString());
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(ProductInstanceArray instances) {
                Log.v(instances.toString());
                // Unlike the newest-instance path, an empty array is passed to the callback
                // instead of being reported as no data.
                callback.onInstancesLoaded(instances, instances.getForecastIssuedTime());
            }
        });
        mRequests.add(request);
    }

    public void setInstancesLimit(int instancesLimit) {
        this.instancesLimit = instancesLimit;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }
}
