/*
 * Fetches one WMS image frame per call for a fixed product code and config. It passes the map
 * rectangle's corners and pixel size, the instance time and the forecast time to a
 * WMSProductRequest.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Requests.WMSProductRequest;
import com.bradanor.velocityweather.Map.Animation.WMSDataSource;
import com.bradanor.velocityweather.Utilities.MapHelper;

public class TileProductWMSLoader implements WMSDataSource
{

    public final String productCode, productConfig;

    public TileProductWMSLoader( String productCode, String productConfig )
    {
        this.productCode = productCode;
        this.productConfig = productConfig;
    }

    @Override
    public void cancelWMSRequests()
    {

    }

    @Override
    public byte[] requestWMSFrame(MapHelper.WMSMapRect rect, ProductInstance instance, String forecastTime)
    {
        // Corners go in north-east then south-west order, followed by width then height; the bytes
        // from executeSync are returned unchanged.
        WMSProductRequest request = new WMSProductRequest( productCode, productConfig, rect.ne, rect.sw, rect.imageWidth, rect.imageHeight, instance.time, forecastTime );
        return request.executeSync();
    }
}
