/*
 * Turns one NWS office JSON object into a MarineZone holding the office id, name and position and
 * the ids of its marine zones. An array of them becomes a MarineZoneArray.
 */
package com.bradanor.velocityweather.Core.Parsers.MarineZone;

import com.bradanor.velocityweather.Core.Models.MarineZone.MarineZone;
import com.bradanor.velocityweather.Core.Models.MarineZone.MarineZoneArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds an NWS office and its marine zones from a JSON item, returning null without the office id.
 */
public class MarineZoneParser extends Parser {
    @Override
    public MarineZoneArray parse(JSONArray jsonArray) {
        return new MarineZoneArray(super.parse(jsonArray));
    }

    @Override
    public MarineZone parseDataItem(JSONObject data) {
        JSONObject office = data.optJSONObject("nws_office");
        // The office object must exist and carry an id. If either is missing the method returns
        // null, and the base Parser drops the item.
        String id = office == null ? null : office.optString("id", null);
        if (id == null) return null;

        MarineZone.Builder zone = MarineZone.builder()
                .nwsOfficeId(id)
                .nwsOfficeName(office.optString("name", null));
        JSONArray coordinates = office.optJSONArray("coordinates");
        if (coordinates != null) {
            // Office coordinates are [lon, lat], so [-122.3, 47.6] gives LatLng(47.6, -122.3).
            zone.coordinate(new LatLng(coordinates.optDouble(1), coordinates.optDouble(0)));
        }
        JSONArray zones = data.optJSONArray("zones");
        if (zones != null) {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < zones.length(); i++) {
                String z = zones.optString(i, null);
                // Zone ids for which optString yields null are skipped, so the list can be shorter
                // than the JSON array.
                if (z != null) ids.add(z);
            }
            zone.zones(ids);
        }
        return zone.build();
    }
}
