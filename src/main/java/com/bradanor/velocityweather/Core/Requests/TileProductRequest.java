package com.bradanor.velocityweather.Core.Requests;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Locale;

/**
 * A {@code DataProductRequest} subclass used to handle tile product requests.
 */
public final class TileProductRequest extends DataProductRequest {

    public final String code;
    public final String config;
    public final String forecastTime;

    /**
     * Creates an instance of a tile product request to be sent to the Velocity Weather API.
     *
     * @param code           The product code for this request
     * @param config         The product package used for this request
     * @param zoom           The zoom level to the be used for this tile
     * @param row            The row of the tile to be displayed
     * @param column         The column of the tile to be displayed
     * @param timestamp      The timestamp of the data to be shown in this tile
     */
    public TileProductRequest(String code, String config, int zoom, int row, int column, String timestamp) {
        this(code, config, zoom, row, column, timestamp, null);
    }

    /**
     * Creates an instance of a tile product request to be sent to the Velocity Weather API.
     *
     * @param code           The product code for this request
     * @param config         The product package used for this request
     * @param zoom           The zoom level to the be used for this tile
     * @param row            The row of the tile to be displayed
     * @param column         The column of the tile to be displayed
     * @param timestamp      The timestamp of the data to be shown in this tile
     * @param forecastTime   The forecast time of the layer; when set it is used in the path instead
     *                       of the timestamp
     */
    public TileProductRequest(String code, String config, int zoom, int row, int column, String timestamp,
                       String forecastTime) {
        // The path is built before the null checks, so a null code or config becomes the text
        // "null" in the format and only then fails the check.
        super(SDKConfiguration.getAPIHostController(),
                String.format(Locale.US, "/tms/1.0.0/%s+%s+%s/%d/%d/%d.png", code, config,
                        forecastTime != null ? forecastTime : timestamp, zoom, row, column),
                createParameters(timestamp, forecastTime));

        // These checks run after the URL is built; they still reject nulls before the fields are
        // stored.
        Preconditions.checkNotNull(code, "code cannot be null");
        Preconditions.checkNotNull(config, "config cannot be null");
        Preconditions.checkNotNull(timestamp, "timestamp cannot be null");

        this.code = code;
        this.config = config;
        this.forecastTime = forecastTime;
    }

    public static APIParameters createParameters(String timestamp, String forecastTime) {
        // An empty forecastTime sends no valid_time, yet the path above uses it in place of the
        // timestamp because only null falls back there.
        return forecastTime != null && !forecastTime.isEmpty()
                ? new APIParameters("valid_time", timestamp) : new APIParameters();
    }
}
