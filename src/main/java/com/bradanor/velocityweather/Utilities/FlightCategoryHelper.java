package com.bradanor.velocityweather.Utilities;

import com.bradanor.velocityweather.Core.Models.Observation.Condition;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Flight category from visibility and cloud ceiling, by the FAA limits: LIFR below 1 mile or 500
 * feet, IFR below 3 miles or 1,000 feet, MVFR up to 5 miles or 3,000 feet, VFR above.
 */
public class FlightCategoryHelper {

    /**
     * Only a three-digit height matches. For example, "BKN025" gives 25, and "VV///" does not
     * match.
     */
    private static final Pattern CEILING = Pattern.compile("\\b(?:BKN|OVC|VV)(\\d{3})");

    /**
     * @param miles visibility in statute miles
     * @param feet  cloud ceiling in hundreds of feet (as METARs give it: 25 is 2,500 feet)
     *              A value of zero or less is one that was not reported and sets no limit.
     */
    public static int getFlightCategory(double miles, double feet) {
        // The checks run from the worst category to the best, and the first limit crossed wins.
        // For example, 4 miles with a ceiling of 25 (2,500 feet) gives MVFR, and 10 miles with no
        // ceiling gives VFR.
        boolean seen = miles > 0, ceiling = feet > 0;
        if ((seen && miles < 1) || (ceiling && feet < 5))
            return Condition.LIFR;
        if ((seen && miles < 3) || (ceiling && feet < 10))
            return Condition.IFR;
        if ((seen && miles <= 5) || (ceiling && feet <= 30))
            return Condition.MVFR;
        return Condition.VFR;
    }

    /**
     * The flight category from a visibility and the cloud ceiling that a raw METAR reports: its
     * lowest broken, overcast or obscured layer (BKN025, OVC010, VV002).
     */
    public static int getFlightCategory(String rawMetar, double miles) {
        Matcher layer = CEILING.matcher(rawMetar);
        // With no matching layer, the ceiling is passed as 0, so only visibility decides the
        // category.
        return getFlightCategory(miles, layer.find() ? Double.parseDouble(layer.group(1)) : 0);
    }
}
