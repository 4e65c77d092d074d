/*
 * Builds one NOTAMStation from a JSON item that holds a station object and a sibling notams array.
 * The station's name, id and longitude-first coordinates fill the builder, and each NOTAM object
 * becomes a NOTAM with its id, times and raw text kept as strings. Items without a station object
 * give null, and the typed parse override wraps the base result in a NOTAMArray.
 */
package com.bradanor.velocityweather.Core.Parsers.Aviation;

import com.bradanor.velocityweather.Core.Models.Aviation.NOTAM;
import com.bradanor.velocityweather.Core.Models.Aviation.NOTAMStation;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import com.bradanor.velocityweather.Core.Models.Aviation.NOTAMArray;

import org.json.JSONArray;
import org.json.JSONObject;

public class NOTAMStationParser extends Parser {
    @Override
    public NOTAMArray parse(JSONArray jsonArray) {
        return new NOTAMArray(super.parse(jsonArray));
    }


    @Override
    public NOTAMStation parseDataItem(JSONObject data) {
        NOTAMStation.Builder notamStation = NOTAMStation.builder();
        JSONObject station = data.optJSONObject("station");
        if (station != null) {
            notamStation.name(station.optString("name", null));
            notamStation.identifier(station.optString("id", null));
            JSONArray coordinates = station.optJSONArray("coordinates");
            if (coordinates != null) {
                notamStation.coordinate(new LatLng(coordinates.optDouble(1), coordinates.optDouble(0)));
            }

            // The notams array is read from the item itself, not from the station, but only once a
            // station is present.
            JSONArray notams = data.optJSONArray("notams");
            if (notams != null) {
                List<NOTAM> works = new ArrayList<>();
                for (int i = 0; i < notams.length(); i++) {
                    JSONObject n = notams.optJSONObject(i);
                    // Non-object entries in the array are skipped without error.
                    if (n != null) {
                        NOTAM.Builder builder = NOTAM.builder();
                        builder.identifier(n.optString("id", null));
                        builder.issuetime(n.optString("issuetime", null));
                        builder.validBegin(n.optString("valid_begin", null));
                        builder.rawText(n.optString("raw_text", null));
                        builder.validEnd(n.optString("valid_end", null));
                        works.add(builder.build());
                    }
                }
                // An empty list, whether from an empty array or from all entries being skipped, is
                // stored as null so callers see no NOTAMs.
                notamStation.notams(works.isEmpty() ? null : works);
            }

            return notamStation.build();
        }
        return null;
    }

}
