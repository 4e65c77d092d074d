package com.bradanor.velocityweather.Core.Requests;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.ConditionArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.bradanor.velocityweather.Utilities.TextUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.Semaphore;

import org.json.JSONObject;

/**
 * A METAR request that falls back to widening radius searches when the first result fails or is
 * invalid.
 */
public class METARRequest<T extends Condition> extends TextProductRequest<T>{

    /**
     * With START 25, STEP 25 and END 101, the radii tried are 25, 50, 75 and 100.
     */
    public static int RADIUS_STEP = 25;
    public static int END_RADIUS = 101;
    public static final int START_RADIUS = 25;

    public T validMETAR;
    public T oldMETAR;
    public Error error;
    public Thread validMETARThread;
    public LatLng coordinate;

    // <editor-fold desc="Public Methods">
    public METARRequest(String path, APIParameters apiParameters, Parser<T, ?> parser){
        super(path, apiParameters, parser);
        // Keeps the lat/lon parameters so the fallback search can query around the same point.
        parseCoordinate(apiParameters);
    }

    public METARRequest(String path, APIParameters apiParameters, Class<? extends Parser<T, ?>> parserClass) throws IllegalAccessException, InstantiationException {
        super(path, apiParameters, parserClass);
        parseCoordinate(apiParameters);
    }

    @Override
    public void executeAsync(final APICallback<T> callback) {
        Preconditions.checkNotNull(callback, "callback cannot be null");
        mOperation.executeAsync(getUrl(), new APICallback<JSONObject>() {
            @Override
            public void onError(Error error) {
                // A failed first request goes straight to the radius search, not to the callback.
                requestForValidMETAR(callback);
            }

            @Override
            public void onResponse(JSONObject result) {
                Object parsed = parseJsonResponse(result);
                T parsedResult = parsed instanceof ConditionArray ? getValidMETAR((ConditionArray) parsed) : (T) parsed;
                if (isValidMETAR(parsedResult)) {
                    handleResult(callback, parsedResult);
                } else {
                    // Kept as a last resort if the radius search finds nothing and has no error.
                    oldMETAR = parsedResult;
                    requestForValidMETAR(callback);
                }
            }
        });
    }
    // </editor-fold>

    // <editor-fold desc="Private Methods">

    /**
     * Filter through the condition array result and find first valid non-null METAR
     * @param conditionArray - Array of condition objects need filtering
     * @return valid METAR
     */
    private T getValidMETAR(ConditionArray conditionArray) {
        if (conditionArray == null) return null;
        for (Condition condition : conditionArray) {
            if (isValidMETAR(condition)) return (T) condition;
        }
        return null;
    }

    /**
     * Filter through the condition result and filter non-valid condition result
     *
     * @param condition condition object need validation
     * @return valid condition
     */
    private T getValidMETAR(Condition condition) {
        if (condition == null) return null;
        return (isValidMETAR(condition)) ? (T) condition : null;
    }

    /**
     * Checking for the condition result by checking temperature value and units and weather code
     * value and text are not NaN or Empty
     * @param condition - condition object need validation
     * @return - if valid returns true, otherwise returns false
     */
    private boolean isValidMETAR(Condition condition) {
        // Valid means a numeric temperature with units and a non-empty weather code value and
        // text.
        return condition != null && (!Double.isNaN(condition.temperature.getSourceValue()) && !TextUtils.isEmpty(condition.temperature.getUnits())
                && !TextUtils.isEmpty(condition.weatherCodeValue) && !TextUtils.isEmpty(condition.weatherCodeText));
    }

    /**
     * Passing incoming params search for coordinate and parsing it
     * @param apiParameters METAR request params
     */
    private void parseCoordinate(APIParameters apiParameters) {
        if (apiParameters == null) {
            return;
        }
        String lat = apiParameters.get("lat");
        String lon = apiParameters.get("lon");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            // Double.valueOf throws NumberFormatException on a non-numeric lat or lon.
            coordinate = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
        }
    }

    /**
     * Request for valid METAR.
     * This method will invoke only if original metar request fails or returns null or invalid.
     * The goal is to widen the search radius by RADIUS_STEP each time until we get a valid METAR
     * or reach END_RADIUS.
     * @param callback callback returning METAR request result
     */
    private void requestForValidMETAR(final APICallback<T> callback) {
        // Runs on its own thread because each radius step blocks until its callback fires.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        float radius = START_RADIUS;
                        do {
                            try {
                                // The permit is taken first, so the second acquire waits until
                                // onError or onResponse releases it.
                                final Semaphore semaphore = new Semaphore(1);
                                semaphore.acquire();
                                final float currentRadius = radius;
                                validMETARThread = new Thread(
                                        () -> VelocityWeatherAPI.observation().getMETAR(coordinate, currentRadius).executeAsync(new APICallback<ConditionArray>() {
                                            @Override
                                            public void onError(Error error) {
                                                METARRequest.this.error = error;
                                                semaphore.release();
                                            }

                                            @Override
                                            public void onResponse(ConditionArray result) {
                                                validMETAR = getValidMETAR(result);
                                                // A successful step clears any error from an earlier
                                                // radius, so only the last step's outcome is
                                                // reported.
                                                error = null;
                                                semaphore.release();
                                            }
                                        })
                                );
                                validMETARThread.start();
                                semaphore.acquire();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The radius grows even after an interruption, so the loop still ends
                            // at END_RADIUS.
                            radius += RADIUS_STEP;
                        } while (validMETAR == null && radius < END_RADIUS);
                        T result = validMETAR;
                        // Order of fallback: a valid METAR, then the last search error, then the
                        // invalid first result, then a generic error.
                        if (result == null) {
                            if (error == null) {
                                if (oldMETAR != null) {
                                    result = oldMETAR;
                                } else {
                                    handleError(callback, new Error("parser has returned null"));
                                    return;
                                }
                            } else {
                                handleError(callback, error);
                                return;
                            }
                        }
                        handleResult(callback, result);
                    }
                }
        ).start();
    }
    // </editor-fold>
}
