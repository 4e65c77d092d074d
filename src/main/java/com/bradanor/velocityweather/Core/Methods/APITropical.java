package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunterArray;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotArray;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalConeForecast;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalConeForecastArray;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCycloneArray;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalHistory;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalHistoryArray;
import com.bradanor.velocityweather.Core.Parsers.Tropical.HurricaneHunterParser;
import com.bradanor.velocityweather.Core.Parsers.Tropical.SpaghettiPlotParser;
import com.bradanor.velocityweather.Core.Parsers.Tropical.TropicalCycloneConeParser;
import com.bradanor.velocityweather.Core.Parsers.Tropical.TropicalCycloneHistoryParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.bradanor.velocityweather.Utilities.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Entry point for tropical report requests. Each getter rejects a negative maxAge before building
 * anything. The public overloads only choose the region: null for all regions, "us" for the US
 * set.
 */
public class APITropical extends APIBase
{
    /**
     * Composite request that runs a cone request and a history request for the same region and
     * maxAge, then joins their results by storm name into one TropicalCycloneArray.
     */
    public class TropicalCycloneProductRequest extends TextProductRequest<TropicalCycloneArray>
    {
        public TextProductRequest<TropicalConeForecastArray> coneRequest;
        public TextProductRequest<TropicalHistoryArray> historyRequest;

        public TropicalCycloneProductRequest(String region, int maxAge)
        {
            super("tropicalCyclone", null, new TropicalCycloneConeParser());

            // Both sub-requests are built here, so a negative maxAge makes this constructor throw
            // through getTropicalCones before any request starts.
            coneRequest = getTropicalCones(region, maxAge);
            historyRequest = getTropicalHistories(region, maxAge);
        }

        /**
         * Builds one cyclone per storm name. Cone names come first, in cone order, followed by
         * history-only names, and the output keeps that order. For example, cones A and B with
         * histories B and C give A (cone only), B (both) and C (history only). Repeated names
         * within the cone array are not collapsed, so each repeat adds another cyclone.
         */
        private TropicalCycloneArray processTropicalData(TropicalConeForecastArray cones,
                                                         TropicalHistoryArray histories)
        {
            Preconditions.checkNotNull(cones, "cones cannot be null");
            Preconditions.checkNotNull(histories, "histories cannot be null");

            TropicalCycloneArray output = new TropicalCycloneArray();
            List<String> names = new ArrayList<>();

            for (TropicalConeForecast cone : cones)
                names.add(cone.name);

            // Storms present in both arrays are merged into one cyclone
            for (TropicalHistory history : histories)
                if (!names.contains(history.name))
                    names.add(history.name);

            for (String name : names)
            {
                // Lookups go by name only. Either result is null when the storm appears in just
                // one source.
                TropicalConeForecast cone = cones.getTropicalConeForecast(name);
                TropicalHistory history = histories.getTropicalConeForecast(name);

                if (cone != null && history != null)
                {
                    output.add(new TropicalCyclone(history, cone));
                }
                else if (cone != null)
                {
                    output.add(new TropicalCyclone(cone));
                }
                else if (history != null)
                {
                    output.add(new TropicalCyclone(history));
                }
            }

            return output;
        }

        /**
         * Cancelling only forwards to the two sub-requests, which hold all of this request's
         * network work.
         */
        @Override
        public void cancel()
        {
            coneRequest.cancel();
            historyRequest.cancel();
        }

        /**
         * The new thread keeps the blocking latch wait off the caller's thread. Both sub-requests
         * start before the wait, so they run at the same time. The callback fires once, after both
         * have reported.
         */
        @Override
        public void executeAsync(final APICallback<TropicalCycloneArray> callback)
        {
            new Thread(() ->
            {
                final Response response = new Response();

                // Waits for both the cone and the history request
                final CountDownLatch latch = new java.util.concurrent.CountDownLatch(2);

                coneRequest.executeAsync(new APICallback<TropicalConeForecastArray>()
                {
                    @Override
                    public void onError(Error error)
                    {
                        // When both sides fail, the error that arrives later overwrites the
                        // earlier one, so the caller sees only one error.
                        response.error = error;
                        latch.countDown();
                    }

                    @Override
                    public void onResponse(TropicalConeForecastArray cones)
                    {
                        // Results are copied into Response's own arrays, which start empty. A
                        // failed side therefore leaves an empty array, not null, for
                        // processTropicalData.
                        response.cones.addAll(cones);
                        latch.countDown();
                    }
                });

                historyRequest.executeAsync(new APICallback<TropicalHistoryArray>()
                {
                    @Override
                    public void onError(Error error)
                    {
                        response.error = error;
                        latch.countDown();
                    }

                    @Override
                    public void onResponse(TropicalHistoryArray histories)
                    {
                        response.histories.addAll(histories);
                        latch.countDown();
                    }
                });

                try
                {
                    latch.await();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                // Merging runs even when an error was recorded. In that case its result is
                // discarded and only the error is delivered.
                TropicalCycloneArray data = processTropicalData(response.cones, response.histories);

                if (response.error == null)
                    handleResult(callback, data);
                else
                    handleError(callback, response.error);
            }).start();
        }

        /**
         * Holder that both callbacks write into. The worker thread reads it only after the latch
         * has released.
         */
        public class Response
        {
            public Error error;
            public TropicalHistoryArray histories = new TropicalHistoryArray();
            public TropicalConeForecastArray cones = new TropicalConeForecastArray();
        }
    }

    /**
     * When TextUtils.isEmpty is true for the region, the path has no region segment. For example,
     * ("cone_forecast", "us") gives "reports/tropical/cone_forecast/us/all.json", while the
     * all-regions form is "reports/tropical/cone_forecast/all.json".
     */
    public static String buildTropicalPath(String product, String region)
    {
        return TextUtils.isEmpty(region) ? "reports/tropical/" + product + "/all.json" :
                "reports/tropical/" + product + "/" + region + "/all.json";
    }

    /**
     * maxAge is sent unchanged as the max_age query value. Zero is accepted; only negatives are
     * rejected.
     */
    private TextProductRequest<HurricaneHunterArray> getHurricaneHunters(String region, int maxAge)
    {
        if (maxAge < 0)
            throw new IllegalArgumentException("maxAge can't be < 0 ");

        String path = buildTropicalPath("hurricane_hunter", region);
        APIParameters params = new APIParameters();
        params.put("max_age", Integer.toString(maxAge));

        return new TextProductRequest<>(path, params, new HurricaneHunterParser());
    }

    private TextProductRequest<SpaghettiPlotArray> getSpaghettiPlots(String region, int maxAge)
    {
        if (maxAge < 0)
            throw new IllegalArgumentException("maxAge can't be < 0 ");

        String path = buildTropicalPath("spaghetti_plot", region);
        APIParameters params = new APIParameters();
        params.put("max_age", Integer.toString(maxAge));

        return new TextProductRequest<>(path, params, new SpaghettiPlotParser());
    }

    private TextProductRequest<TropicalConeForecastArray> getTropicalCones(String region, int maxAge)
    {
        if (maxAge < 0)
            throw new IllegalArgumentException("maxAge can't be < 0 ");

        String path = buildTropicalPath("cone_forecast", region);
        APIParameters params = new APIParameters();
        params.put("max_age", Integer.toString(maxAge));

        return new TextProductRequest<>(path, params, new TropicalCycloneConeParser());
    }

    private TextProductRequest<TropicalCycloneArray> getTropicalCyclones(String region, int maxAge)
    {
        // This is checked before the composite is constructed, so the error comes from this call
        // rather than from inside the sub-request setup.
        if (maxAge < 0)
            throw new IllegalArgumentException("maxAge can't be < 0 ");

        return new TropicalCycloneProductRequest(region, maxAge);
    }

    private TextProductRequest<TropicalHistoryArray> getTropicalHistories(String region, int maxAge)
    {
        if (maxAge < 0)
            throw new IllegalArgumentException("maxAge can't be < 0 ");

        String path = buildTropicalPath("tropical_history", region);
        APIParameters params = new APIParameters();
        params.put("max_age", Integer.toString(maxAge));

        return new TextProductRequest<>(path, params, new TropicalCycloneHistoryParser());
    }

    /**
     * This gets latest hurricane hunters data
     *
     * @param maxAge
     *         The maximum age of the data, must not be negative
     *
     * @return {@link TextProductRequest}, a request you can execute by calling
     * {@link TextProductRequest#executeAsync(APICallback)}
     */
    public TextProductRequest<HurricaneHunterArray> getHurricaneHunters(int maxAge)
    {
        return getHurricaneHunters(null, maxAge);
    }

    /**
     * This gets latest spaghetti plot data
     *
     * @param maxAge
     *         The maximum age of the data, must not be negative
     *
     * @return {@link TextProductRequest}, a request you can execute by calling
     * {@link TextProductRequest#executeAsync(APICallback)}
     */
    public TextProductRequest<SpaghettiPlotArray> getSpaghettiPlots(int maxAge)
    {
        return getSpaghettiPlots(null, maxAge);
    }

    /**
     * This gets latest tropical cone data
     *
     * @param maxAge
     *         The maximum age of the data, must not be negative
     *
     * @return {@link TextProductRequest}, a request you can execute by calling
     * {@link TextProductRequest#executeAsync(APICallback)}
     */
    public TextProductRequest<TropicalConeForecastArray> getTropicalCones(int maxAge)
    {
        return getTropicalCones(null, maxAge);
    }

    /**
     * This gets latest tropical cyclone data
     *
     * @param maxAge
     *         The maximum age of the data, must not be negative
     *
     * @return {@link TextProductRequest}, a request you can execute by calling
     * {@link TextProductRequest#executeAsync(APICallback)}
     */
    public TextProductRequest<TropicalCycloneArray> getTropicalCyclones(int maxAge)
    {
        return getTropicalCyclones(null, maxAge);
    }

    /**
     * This gets latest tropical history data
     *
     * @param maxAge
     *         The maximum age of the data, must not be negative
     *
     * @return {@link TextProductRequest}, a request you can execute by calling
     * {@link TextProductRequest#executeAsync(APICallback)}
     */
    public TextProductRequest<TropicalHistoryArray> getTropicalHistories(int maxAge)
    {
        return getTropicalHistories(null, maxAge);
    }

    /**
     * This gets latest US hurricane hunters data
     *
     * @param maxAge
     *         The maximum age of the data, must not be negative
     *
     * @return {@link TextProductRequest}, a request you can execute by calling
     * {@link TextProductRequest#executeAsync(APICallback)}
     */
    public TextProductRequest<HurricaneHunterArray> getUSHurricaneHunters(int maxAge)
    {
        return getHurricaneHunters("us", maxAge);
    }

    /**
     * This gets latest US spaghetti plot data
     *
     * @param maxAge
     *         The maximum age of the data, must not be negative
     *
     * @return {@link TextProductRequest}, a request you can execute by calling
     * {@link TextProductRequest#executeAsync(APICallback)}
     */
    public TextProductRequest<SpaghettiPlotArray> getUSSpaghettiPlots(int maxAge)
    {
        return getSpaghettiPlots("us", maxAge);
    }

    /**
     * This gets latest US tropical cone data
     *
     * @param maxAge
     *         The maximum age of the data, must not be negative
     *
     * @return {@link TextProductRequest}, a request you can execute by calling
     * {@link TextProductRequest#executeAsync(APICallback)}
     */
    public TextProductRequest<TropicalConeForecastArray> getUSTropicalCones(int maxAge)
    {
        return getTropicalCones("us", maxAge);
    }

    /**
     * This gets latest US tropical cyclone data
     *
     * @param maxAge
     *         The maximum age of the data, must not be negative
     *
     * @return {@link TextProductRequest}, a request you can execute by calling
     * {@link TextProductRequest#executeAsync(APICallback)}
     */
    public TextProductRequest<TropicalCycloneArray> getUSTropicalCyclones(int maxAge)
    {
        return getTropicalCyclones("us", maxAge);
    }

    /**
     * This gets latest US tropical history data
     *
     * @param maxAge
     *         The maximum age of the data, must not be negative
     *
     * @return {@link TextProductRequest}, a request you can execute by calling
     * {@link TextProductRequest#executeAsync(APICallback)}
     */
    public TextProductRequest<TropicalHistoryArray> getUSTropicalHistories(int maxAge)
    {
        return getTropicalHistories("us", maxAge);
    }
}
