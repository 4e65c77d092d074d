/*
 * Maps the API's snake_case moon phase string to a MoonPhase carrying a display label; any value
 * outside the eight known ones, including an absent phase, gives null.
 */
package com.bradanor.velocityweather.Core.Parsers.Astronomy;

import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import org.json.JSONObject;

/**
 * Reads the moon's phase ("moon.phase"); null when it is missing or not one of the eight phases.
 */
public class MoonPhaseParser extends Parser {
    @Override
    public MoonPhase parseDataItem(JSONObject data) {
        // optJSONObject returns null for an absent or non-object member, so a response without a
        // moon object gives null instead of throwing.
        JSONObject moon = data.optJSONObject("moon");
        if (moon == null) {
            return null;
        }
        // optString returns an empty string when phase is missing, which matches no case and falls
        // to default.
        switch (moon.optString("phase")) {
            case "new_moon":
                return new MoonPhase("New moon");
            case "waxing_crescent":
                return new MoonPhase("Waxing crescent");
            case "first_quarter":
                return new MoonPhase("First quarter");
            case "waxing_gibbous":
                return new MoonPhase("Waxing gibbous");
            case "full_moon":
                return new MoonPhase("Full moon");
            case "waning_gibbous":
                return new MoonPhase("Waning gibbous");
            case "last_quarter":
                return new MoonPhase("Last quarter");
            case "waning_crescent":
                return new MoonPhase("Waning crescent");
            default:
                return null;
        }
    }
}
