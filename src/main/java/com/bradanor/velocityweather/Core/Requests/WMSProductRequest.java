package com.bradanor.velocityweather.Core.Requests;

import android.graphics.PointF;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Utilities.TextUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * A {@code DataProductRequest} subclass used to handle wms product requests.
 */
public final class WMSProductRequest extends DataProductRequest {

    public final String code;
    public final String config;
    public final String forecastTime;

    /**
     * @param code      The product code for this request
     * @param config    The product package used for this request
     * @param northeast The northeast corner of the EPSG:3857 bbox value to be displayed
     * @param southwest The southwest corner of the EPSG:3857 bbox value to be displayed
     * @param width     The width of the requested image
     * @param height    The height of the requested image
     * @param timestamp The timestamp of the data to be shown in this tile
     */
    public WMSProductRequest(String code, String config, PointF northeast, PointF southwest, int width,
                      int height, String timestamp) {
        this(code, config, northeast, southwest, width, height, timestamp, null);
    }

    /**
     * @param code      The product code for this request
     * @param config    The product package used for this request
     * @param northeast The northeast corner of the EPSG:3857 bbox value to be displayed
     * @param southwest The southwest corner of the EPSG:3857 bbox value to be displayed
     * @param width     The width of the requested image
     * @param height    The height of the requested image
     * @param timestamp The timestamp of the data to be shown in this tile
     * @param issuedDatetime The issued date and time of the layer; when set it is used for the
     *                       layers parameter
     */
    public WMSProductRequest(String code, String config, PointF northeast, PointF southwest, int width,
                      int height, String timestamp, String issuedDatetime) {
        // The image is requested from the "wms/code/config" path, and every map option goes in the
        // query parameters.
        super(SDKConfiguration.getAPIHostController(),
                String.format(Locale.US, "wms/%s/%s", code, config),
                new APIParameters(new HashMap<String, String>(9) {{
                    put("version", "1.3.0");
                    put("service", "WMS");
                    put("request", "GetMap");
                    put("crs", "EPSG:3857");
                    // Corners are rounded to whole units in the order minX,minY,maxX,maxY, so a
                    // southwest of (-10.6, 20.4) with a northeast of (30.5, 40.0) gives
                    // "-11,20,31,40".
                    put("bbox", String.format(Locale.US, "%.0f,%.0f,%.0f,%.0f",
                            southwest.x, southwest.y, northeast.x, northeast.y));
                    put("width", String.valueOf(width));
                    put("height", String.valueOf(height));
                    // If issuedDatetime has a value then use it for the layers parameter.
                    put("layers", !TextUtils.isEmpty(issuedDatetime) ? issuedDatetime : timestamp);
                    put("time", timestamp);
                }})
        );

        this.code = code;
        this.config = config;
        // The issued datetime is stored in the field named forecastTime.
        this.forecastTime = issuedDatetime;

    }
}
