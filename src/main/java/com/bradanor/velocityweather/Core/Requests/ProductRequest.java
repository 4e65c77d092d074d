/*
 * Shared base for API requests. It fixes the host, taken from an IHostsController, and the path at
 * construction, and it holds the query parameters and the API client that signs them into a URL.
 * Subclasses fetch getUrl and report through handleResult or handleError. These deliver directly
 * on the calling thread or, for a UIThreadAPICallback, post to the main looper. cancel sets
 * isCanceled before calling the subclass's onCancel, and delivery is skipped once the flag is set.
 */
package com.bradanor.velocityweather.Core.Requests;

import android.os.Handler;
import android.os.Looper;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Client.IAPIClient;
import com.bradanor.velocityweather.Core.Client.IHostsController;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Utilities.Preconditions;

public abstract class ProductRequest {
    public APIParameters mParameters;
    public IAPIClient mAPIClient;
    public boolean isCanceled = false;

    public final String host;
    public final String path;

    public ProductRequest(IHostsController hostsController, String path, APIParameters apiParameters){
        Preconditions.checkNotNull(hostsController, "hostsController cannot be null");
        Preconditions.checkNotEmpty(path, "path cannot be empty");
        // The host is read once here, so later changes in the hosts controller do not affect this
        // request.
        host = hostsController.get();
        this.path = path;
        // Null parameters become an empty set, so getUrl never passes null to signURL.
        mParameters = (apiParameters == null) ? new APIParameters() : apiParameters;
        mAPIClient = SDKConfiguration.getAPIClient();
    }

    public void cancel(){
        // The flag is set before onCancel, so any delivery that checks it afterwards is dropped.
        isCanceled = true;
        onCancel();
    }

    public IAPIClient getAPIClient(){
        return mAPIClient;
    }

    public APIParameters getParameters() {
        return mParameters;
    }

    public void setParameters(APIParameters apiParameters) {
        Preconditions.checkNotNull(apiParameters, "parameters cannot be null");
        mParameters = apiParameters;
    }

    public void setAPIClient(IAPIClient apiClient){
        Preconditions.checkNotNull(apiClient, "apiClient cannot be null");
        mAPIClient = apiClient;
    }

    public String getUrl(){
        // Signed on every call, so parameter or client changes made after construction appear in
        // the next URL.
        return mAPIClient.signURL(host, path, mParameters);
    }

    public void handleError(final APICallback callback, final Error error){
        if(callback instanceof UIThreadAPICallback){
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the posted task runs rather than when it is posted, so a cancel
                    // issued in between still suppresses the callback.
                    if(isCanceled)
                        return;
                    callback.onError(error);
                }
            });
        }else{
            if(isCanceled) return;
            callback.onError(error);
        }
    }

    public <T> void handleResult(final APICallback<T> callback, final T result){
        if(callback instanceof UIThreadAPICallback){
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                if(isCanceled)
                    return;
                callback.onResponse(result);
            });
        }else{
            if(isCanceled) return;
            callback.onResponse(result);
        }
    }

    public boolean isCanceled(){
        return isCanceled;
    }

    public abstract void onCancel();
}
