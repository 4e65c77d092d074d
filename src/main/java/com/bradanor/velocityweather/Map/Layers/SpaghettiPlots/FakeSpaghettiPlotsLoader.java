/*
 * Serves spaghetti plots from the bundled file FakeSpaghettiPlots.json: the array under the key
 * "data", found at any depth, is parsed and handed to the callback synchronously, on the calling
 * thread.
 */
package com.bradanor.velocityweather.Map.Layers.SpaghettiPlots;

import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlot;
import com.bradanor.velocityweather.Core.Parsers.Tropical.SpaghettiPlotParser;
import com.bradanor.velocityweather.Utilities.FileHelper;
import com.bradanor.velocityweather.Utilities.JsonHelper;

import org.json.JSONArray;

import java.util.List;

public class FakeSpaghettiPlotsLoader implements SpaghettiPlotsContract.Loader {

    /**
     * maxAge is ignored.
     */
    public FakeSpaghettiPlotsLoader(int maxAge) {

    }

    @Override
    public void cancel() {
        // Nothing.
    }

    @Override
    public void getSpaghettiPlots(final SpaghettiPlotsContract.LoadSpaghettiPlotsCallback callback) {

        SpaghettiPlotParser spaghettiPlotParser = new SpaghettiPlotParser();

        JSONArray jsonArray = JsonHelper.recursiveArrayForKey(FileHelper.getJSONDataFromFile("FakeSpaghettiPlots.json"), "data");

        // Without a "data" array the callback is never invoked, not even through
        // onDataNotAvailable.
        if (jsonArray != null) {
            List<SpaghettiPlot> spaghettiPlots = spaghettiPlotParser.parse(jsonArray);
            callback.onSpaghettiPlotsLoaded(spaghettiPlots);
        }
    }
}
