package com.bradanor.velocityweather.Map.Layers.NationalFutureProduct;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Requests.WMSProductRequest;
import com.bradanor.velocityweather.Map.Animation.WMSDataSource;
import com.bradanor.velocityweather.Utilities.MapHelper;

import java.util.Date;

/**
 * This is the national radar and future product wms data source implementation. It requests the future product for
 * instances later than the current time and the radar product otherwise.
 * If you want to change the combination of the products, i.e. make the new layer with MRMS and NHC Outlook, then this
 * is the implementation you will want to override.
 */
public class NationalFutureProductWMSLoader implements WMSDataSource {

    public final String radarProduct;
    public final String futureProduct;
    public final String productConfig;

    /**
     * Argument order matters: the first code is used for past instances, the second for future
     * ones.
     */
    public NationalFutureProductWMSLoader(String national, String future, String productConfig) {
        this.radarProduct = national;
        this.futureProduct = future;
        this.productConfig = productConfig;
    }

    @Override
    public void cancelWMSRequests() {
        // nothing will be done here
    }

    @Override
    public byte[] requestWMSFrame(MapHelper.WMSMapRect mapRect, ProductInstance productInstance, String forecastIssuedTime) {
        // check in which product we are right now
        String product = productInstance.date.after(new Date()) ? futureProduct : radarProduct;
        // the forecast time applies only to the future product
        forecastIssuedTime = productInstance.date.after(new Date()) ? forecastIssuedTime : null;
        WMSProductRequest wmsRequest =
                new WMSProductRequest(product, productConfig, mapRect.ne, mapRect.sw,
                        mapRect.imageWidth, mapRect.imageHeight, productInstance.time, forecastIssuedTime);
        // and return result
        return wmsRequest.executeSync();
    }
}
