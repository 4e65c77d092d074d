/*
 * Turns moon event JSON into MoonEvent objects. The object overload digs out moon.events, and the
 * array overload hands that array to the base Parser and wraps the result in a MoonEventArray.
 * parseDataItem builds one event from a type and a time string.
 */
package com.bradanor.velocityweather.Core.Parsers.Astronomy;

import com.bradanor.velocityweather.Core.Models.Astronomy.MoonEvent;
import com.bradanor.velocityweather.Core.Models.Astronomy.MoonEventArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoonEventParser extends Parser {
    @Override
    public MoonEventArray parse(JSONArray data) {
        return new MoonEventArray(super.parse(data));
    }

    @Override
    public MoonEventArray parse(JSONObject data) {
        // An object with no "moon" member or no "events" array yields null, as in SunEventsParser.
        JSONObject moon = data.optJSONObject("moon");
        JSONArray events = moon == null ? null : moon.optJSONArray("events");
        return events == null ? null : parse(events);
    }

    @Override
    public MoonEvent parseDataItem(JSONObject data) {
        String type;
        Date time;
        try {
            // getString throws JSONException when "type" is missing, and the catch below turns
            // that into a null result. Only rise, transit and set map to labels, so "type":"rise"
            // gives "Rise".
            switch (data.getString("type")) {
                case "rise":
                    type = "Rise";
                    break;
                case "transit":
                    type = "Transit";
                    break;
                case "set":
                    type = "Set";
                    break;
                default:
                    return null;
            }
            // The time is parsed only after the type is accepted, so an unknown type never reaches
            // the date parser.
            time = getBaronDateParse(data.getString("time"));
            return new MoonEvent(type, time);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
