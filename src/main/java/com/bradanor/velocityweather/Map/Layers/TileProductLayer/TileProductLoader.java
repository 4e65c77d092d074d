/*
 * Fetches one tile's bytes per call by building a TileProductRequest. The request combines the
 * fixed product code and config with the current timestamp and forecast issue time. Those two
 * fields are mutable and are read at call time, so they must be set before fetching the tiles of a
 * given frame.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.Requests.TileProductRequest;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager.TileManagerDataSource;

public class TileProductLoader implements TileManagerDataSource
{
    public String productCode, mForecastIssuedTime, mTimestamp, productConfig;

    public TileProductLoader( String productCode, String productConfig)
    {
        this.productCode = productCode;
        this.productConfig = productConfig;
    }

    @Override
    public byte[] fetchTileData(int x, int y, int zoomLevel)
    {
        // Either time field is still null here if its setter was never called; the bytes from
        // executeSync are returned as they come.
        TileProductRequest request = new TileProductRequest( productCode, productConfig, zoomLevel, x, y, mTimestamp, mForecastIssuedTime );
        return request.executeSync();
    }

    public String getForecastIssuedTime()
    {
        return mForecastIssuedTime;
    }

    public String getTimestamp()
    {
        return mTimestamp;
    }

    public void setForecastIssuedTime( String mForecastIssuedTime )
    {
        this.mForecastIssuedTime = mForecastIssuedTime;
    }

    public void setTimestamp( String mTimestamp )
    {
        this.mTimestamp = mTimestamp;
    }
}
