package com.bradanor.velocityweather.Core.Parsers.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.UTCOffset;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Turns a utcoffset answer into a UTCOffset: the named zone ("tz_name") when the platform knows
 * it, else a fixed zone of "utc_offset" hours; null when neither is given.
 */
public class UTCOffsetParser extends Parser {

    @Override
    public UTCOffset parseDataItem(JSONObject item) {
        String name = item.optString("tz_name", null);
        // getTimeZone returns GMT for an unknown id. Comparing the id back therefore tells a known
        // zone from that fallback.
        if (name != null && TimeZone.getTimeZone(name).getID().equals(name))
            return new UTCOffset(TimeZone.getTimeZone(name));

        double hours = item.optDouble("utc_offset");
        if (Double.isNaN(hours))
            return null;
        // For example, 5.5 h gives 330 min, "GMT+05:30" and 19,800,000 ms. -3.5 h gives -210 min
        // and "GMT-03:30".
        int minutes = (int) Math.round(hours * 60);
        String id = String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60);
        return new UTCOffset(new SimpleTimeZone(minutes * 60 * 1000, id));
    }
}
