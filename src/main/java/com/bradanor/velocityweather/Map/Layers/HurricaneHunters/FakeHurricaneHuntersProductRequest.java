/*
 * Supplies hurricane hunter data from the bundled file FakeHurricaneHunter.json instead of a
 * network request, parsing it with HurricaneHunterParser and reporting through the usual request
 * callback. executeAsync does all the work on the calling thread, so the callback fires before the
 * method returns.
 */
package com.bradanor.velocityweather.Map.Layers.HurricaneHunters;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunterArray;
import com.bradanor.velocityweather.Core.Parsers.Tropical.HurricaneHunterParser;
import com.bradanor.velocityweather.Core.Parsers.Tropical.TropicalCycloneConeParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.FileHelper;
import com.bradanor.velocityweather.Utilities.JsonHelper;

public class FakeHurricaneHuntersProductRequest
        extends TextProductRequest<HurricaneHunterArray> {

    public FakeHurricaneHuntersProductRequest(int maxAge) {
        super("tropicalCyclone", null, new TropicalCycloneConeParser());
    }

    @Override
    public void executeAsync(APICallback<HurricaneHunterArray> callback) {
        HurricaneHunterParser parser = new HurricaneHunterParser();

        // Parses the array found under the "data" key, searched recursively through the file's
        // JSON.
        APIList list = parser.parse(
                JsonHelper.recursiveArrayForKey(FileHelper.getJSONDataFromFile("FakeHurricaneHunter.json"), "data"));
        // An empty result is reported as a load failure, not as an empty success.
        if (list.size() > 0) {
            ((APICallback) callback).onResponse(list);
        } else {
            callback.onError(new Error("Hurricane hunters loading failed"));
        }
    }

    /**
     * Nothing to stop, since executeAsync finishes before returning.
     */
    @Override
    public void cancel() {

    }
}
