/*
 * Base for requests whose response is raw bytes: the URL is signed through ProductRequest.getUrl
 * and fetched by a DataOperation that each request creates for itself, and cancelling the request
 * cancels that operation.
 */
package com.bradanor.velocityweather.Core.Requests;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Client.IHostsController;
import com.bradanor.velocityweather.Core.Client.Operations.DataOperation;

public abstract class DataProductRequest extends ProductRequest {
    public DataOperation mOperation;

    public DataProductRequest(IHostsController hostsController, String path, APIParameters apiParameters) {
        super(hostsController, path, apiParameters);
        mOperation = new DataOperation();
    }

    public byte[] executeSync(){
        return mOperation.executeSync(getUrl());
    }

    @Override
    public void onCancel(){
        mOperation.cancel();
    }
}
