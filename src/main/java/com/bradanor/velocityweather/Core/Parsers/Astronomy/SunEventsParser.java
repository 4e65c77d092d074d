/*
 * Reads the "sun" object of an astronomy response into a single SunEvents: the day type is mapped
 * to a label, and each of the five event times is parsed on its own. A bad time leaves only that
 * one field unset. parse(JSONObject) simply delegates to parseDataItem, so both take the outer
 * object that contains "sun".
 */
package com.bradanor.velocityweather.Core.Parsers.Astronomy;

import android.text.TextUtils;

import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import java.text.ParseException;

import org.json.JSONObject;

public class SunEventsParser extends Parser {
    @Override
    public SunEvents parse(JSONObject data) {
        return parseDataItem(data);
    }

    @Override
    public SunEvents parseDataItem(JSONObject data) {
        JSONObject item = data.optJSONObject("sun");
        if (null == item) {
            return null;
        }

        String typeValue = item.optString("type", null);
        // The null fallback matters because switching on a null String throws
        // NullPointerException, so a missing type returns null here instead.
        if (null == typeValue) {
            return null;
        }

        String type;
        switch (typeValue) {
            case "regular":
                type = "Regular";
                break;
            case "polar_day":
                type = "Polar day";
                break;
            case "polar_night":
                type = "Polar night";
                break;
            case "polar_twilight":
                type = "Polar twilight";
                break;
            default:
                type = "No data";
                break;
        }

        // Any type outside the four known values arrives here as "No data" and yields no SunEvents
        // at all, so "type":"unknown" returns null.
        if (TextUtils.equals(type, "No data")) {
            return null;
        }

        SunEvents events = new SunEvents(type);
        try {
            events.setTime = getBaronDateParse(item.optString("set"));
        } catch (ParseException ignored) {}
        try {
            events.riseTime = getBaronDateParse(item.optString("rise"));
        } catch (ParseException ignored) {}
        try {
            events.dawnTime = getBaronDateParse(item.optString("dawn"));
        } catch (ParseException ignored) {}
        try {
            events.duskTime = getBaronDateParse(item.optString("dusk"));
        } catch (ParseException ignored) {}
        try {
            events.noonTime = getBaronDateParse(item.optString("noon"));
        } catch (ParseException ignored) {}
        return events;
    }
}
