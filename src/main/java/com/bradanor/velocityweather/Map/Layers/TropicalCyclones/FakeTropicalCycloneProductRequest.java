/*
 * Builds the tropical cyclone list from two bundled JSON files instead of the network, then
 * reports it through the same callback contract as a live request. executeAsync reads the cone
 * forecasts and the storm histories, and each goes through its own parser. processTropicalData
 * then joins the two parsed arrays by storm name into one cyclone per name. The callback gets the
 * result on the calling thread, or an error if either file fails to yield a "data" array.
 */
package com.bradanor.velocityweather.Map.Layers.TropicalCyclones;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalConeForecast;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalConeForecastArray;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCycloneArray;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalHistory;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalHistoryArray;
import com.bradanor.velocityweather.Core.Parsers.Tropical.TropicalCycloneConeParser;
import com.bradanor.velocityweather.Core.Parsers.Tropical.TropicalCycloneHistoryParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.FileHelper;
import com.bradanor.velocityweather.Utilities.JsonHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Loads tropical cyclone data from bundled JSON files instead of the web service.
 */
public class FakeTropicalCycloneProductRequest extends TextProductRequest<TropicalCycloneArray> {

    /**
     * maxAge is accepted for signature parity with the live request but is not passed on; the base
     * class gets a null second argument and a cone parser.
     */
    public FakeTropicalCycloneProductRequest(int maxAge) {
        super("tropicalCyclone", null, new TropicalCycloneConeParser());
    }

    /**
     * Merges cones and histories into one array, keeping the order in which names are first seen:
     * cone names first, then any history-only names. For example, cones {A, B} and histories {B,
     * C} give A (cone only), B (both), C (history only).
     */
    private TropicalCycloneArray processTropicalData(TropicalConeForecastArray coneForecastArray, TropicalHistoryArray historyArray) {
        Preconditions.checkNotNull(coneForecastArray, "cones cannot be null");
        Preconditions.checkNotNull(historyArray, "histories cannot be null");

        TropicalCycloneArray cycloneArray = new TropicalCycloneArray();
        List<String> names = new ArrayList<>();

        // The names list is a union without duplicates, so a storm that appears in both inputs
        // yields a single cyclone.
        for (TropicalConeForecast coneForecast : coneForecastArray) {
            if (!names.contains(coneForecast.name)) {
                names.add(coneForecast.name);
            }
        }

        for (TropicalHistory history : historyArray) {
            if (!names.contains(history.name)) {
                names.add(history.name);
            }
        }

        for (String name : names) {
            TropicalConeForecast coneForecast = coneForecastArray.getTropicalConeForecast(name);
            // The history array's lookup method is named like the cone one but returns a
            // TropicalHistory for the given name.
            TropicalHistory history = historyArray.getTropicalConeForecast(name);
            // A name that matches in both arrays takes the combined constructor; otherwise the
            // single-source constructor for whichever side matched is used.
            if (coneForecast != null && history != null) {
                TropicalCyclone cyclone= new TropicalCyclone(history, coneForecast);
                cycloneArray.add(cyclone);
            } else {
                if (coneForecast != null) {
                    TropicalCyclone cyclone = new TropicalCyclone(coneForecast);
                    cycloneArray.add(cyclone);
                } else {
                    if (history != null) {
                        TropicalCyclone cyclone = new TropicalCyclone(history);
                        cycloneArray.add(cyclone);
                    }
                }
            }
        }
        return cycloneArray;
    }

    /**
     * Runs synchronously despite the name: both files are read and parsed, and the callback fires
     * before this method returns.
     */
    @Override
    public void executeAsync(final APICallback<TropicalCycloneArray> callback) {
        //Parse the cone data file
        TropicalCycloneConeParser coneParser = new TropicalCycloneConeParser();
        JSONArray jsonArrayCones = JsonHelper.recursiveArrayForKey(FileHelper.getJSONDataFromFile("FakeTropicalCones.json"), "data");
        TropicalConeForecastArray coneForecastArray = null;
        // A missing "data" array leaves the array null, which turns the whole load into the
        // onError path below.
        if (jsonArrayCones != null) {
            coneForecastArray = coneParser.parse(jsonArrayCones);
        }

        //Parse the history data file
        TropicalCycloneHistoryParser historyParse = new TropicalCycloneHistoryParser();
        JSONArray jsonArrayHistory = JsonHelper.recursiveArrayForKey(FileHelper.getJSONDataFromFile("FakeTropicalHistories.json"), "data");
        TropicalHistoryArray historyArray = null;
        if (jsonArrayHistory != null) {
            historyArray = historyParse.parse(jsonArrayHistory);
        }

        // Both sources must parse; a failure in either file drops the other file's data as well.
        if (coneForecastArray != null && historyArray != null) {
            TropicalCycloneArray cycloneArray = processTropicalData(coneForecastArray, historyArray);
            callback.onResponse(cycloneArray);
        } else {
            callback.onError(new Error("Tropical cyclone loading failed"));
        }
    }

    /**
     * Nothing is in flight to stop because executeAsync completes before returning.
     */
    @Override
    public void cancel() {
        //NO-OP
    }
}
