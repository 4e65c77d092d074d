package com.bradanor.velocityweather.Core;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.bradanor.velocityweather.R;

/**
 * Colours the SDK draws with, and the drawables of its map markers.
 */
public class Resources {

    /**
     * Outline colour (ARGB) of an NWS alert by its VTEC code (phenomenon.significance), after
     * the NWS hazard map colours; codes not listed are not coloured.
     */
    public static final Map<String, Integer> alertColors = new HashMap<>();

    static {
        alertColors.put("TO.W", 0xFFFF0000);  // tornado warning
        alertColors.put("SV.W", 0xFFFFA500);  // severe thunderstorm warning
        alertColors.put("FF.W", 0xFF8B0000);  // flash flood warning
        alertColors.put("FL.W", 0xFF00FF00);  // flood warning
        alertColors.put("MA.W", 0xFFFFA500);  // special marine warning
        alertColors.put("TO.A", 0xFFFFFF00);  // tornado watch
        alertColors.put("SV.A", 0xFFDB7093);  // severe thunderstorm watch
        alertColors.put("FF.A", 0xFF2E8B57);  // flash flood watch
        alertColors.put("WS.W", 0xFFFF69B4);  // winter storm warning
        alertColors.put("BZ.W", 0xFFFF4500);  // blizzard warning
        alertColors.put("HU.W", 0xFFDC143C);  // hurricane warning
        alertColors.put("TR.W", 0xFFB22222);  // tropical storm warning
        alertColors.put("HT.Y", 0xFFFF7F50);  // heat advisory
        alertColors.put("FG.Y", 0xFF708090);  // dense fog advisory
    }

    /**
     * Colour (ARGB) of a storm vector's marker, track and cone by its type; every type a storm
     * vectors layer shows by default has one.
     */
    public static final Map<String, Integer> vectorColors = new HashMap<>();

    static {
        // Keys match case-sensitively, and get returns null for a type that is not listed.
        vectorColors.put("Tornado High", 0xFFFF0000);
        vectorColors.put("Tornado Low", 0xFFFF6D00);
        vectorColors.put("TVS", 0xFFB71C1C);
        vectorColors.put("MESO", 0xFFFFD600);
        vectorColors.put("High winds", 0xFF2962FF);
        vectorColors.put("Extreme Hail", 0xFFD500F9);
        vectorColors.put("Severe Hail", 0xFF7B1FA2);
        vectorColors.put("Hail", 0xFF00C853);
        vectorColors.put("NWS Hail", 0xFF00897B);
        vectorColors.put("Storm", 0xFF00B8D4);
    }

    /**
     * Track colour (ARGB) of a tropical cyclone point by its classification (TD, TS, H1...H5, in
     * any case); a classification without a colour gives 0, which the tracks draw in their
     * default colour.
     */
    public static final Map<String, Integer> hurricaneColors = new HashMap<String, Integer>() {
        // Only get upper-cases the key and defaults to 0; put and containsKey stay exact, so keys
        // must be put in upper case. A key that is not a String throws ClassCastException.
        // Returning 0 rather than null lets callers unbox without a check.
        @Override
        public Integer get(Object classification) {
            Integer color = classification == null ? null : super.get(((String) classification).toUpperCase(Locale.US));
            return color != null ? color : 0;
        }
    };

    static {
        // Keys are upper case to match the upper-cased lookup in get.
        hurricaneColors.put("TD", 0xFF1E90FF);
        hurricaneColors.put("TS", 0xFF00C853);
        hurricaneColors.put("H1", 0xFFFFD600);
        hurricaneColors.put("H2", 0xFFFF9100);
        hurricaneColors.put("H3", 0xFFFF3D00);
        hurricaneColors.put("H4", 0xFFD50000);
        hurricaneColors.put("H5", 0xFFAA00FF);
    }

    /**
     * The marker of a tropical cyclone's current position by its classification; classifications
     * without their own (TD and unknown ones) use the tropical depression's.
     */
    public static int getTropicalBaseImageId(String classification) {
        // classification must not be null. Locale.US upper-casing lets "h3" match "H3" in any
        // device locale.
        switch (classification.toUpperCase(Locale.US)) {
            case "TS": return R.drawable.wm_tropical_base_ts;
            case "H1": return R.drawable.wm_tropical_base_h1;
            case "H2": return R.drawable.wm_tropical_base_h2;
            case "H3": return R.drawable.wm_tropical_base_h3;
            case "H4": return R.drawable.wm_tropical_base_h4;
            case "H5": return R.drawable.wm_tropical_base_h5;
            default: return R.drawable.wm_tropical_base_td;
        }
    }

    /**
     * The marker of a tropical cyclone's forecast position by its classification, as
     * {@link #getTropicalBaseImageId(String)}.
     */
    public static int getTropicalFanImageId(String classification) {
        // classification must not be null. Matching works as for the base marker.
        switch (classification.toUpperCase(Locale.US)) {
            case "TS": return R.drawable.wm_tropical_fan_ts;
            case "H1": return R.drawable.wm_tropical_fan_h1;
            case "H2": return R.drawable.wm_tropical_fan_h2;
            case "H3": return R.drawable.wm_tropical_fan_h3;
            case "H4": return R.drawable.wm_tropical_fan_h4;
            case "H5": return R.drawable.wm_tropical_fan_h5;
            default: return R.drawable.wm_tropical_fan_td;
        }
    }

    public static int getHunterAirplaneImageId() {
        return R.drawable.wm_hunter_airplane;
    }

    public static int getHunterCirclesImageId() {
        return R.drawable.wm_hunter_circles;
    }

    public static int getSheerMarkerUpperImageId() {
        return R.drawable.wm_shear_marker_upper;
    }

    public static int getSheerMarkerLowerImageId() {
        return R.drawable.wm_shear_marker_lower;
    }

    /**
     * The image of a METAR weather code (RA, -TSRA, CLR...): the strongest weather the code
     * names, thunder first; clear skies, codes without weather and no code by day or night.
     */
    public static int getConditionImageId(String weatherCode, boolean daylight) {
        // The order of checks sets the priority, and all matches are substrings. "TSRA" gives
        // thunderstorm, "SHSN" gives snow because SN is checked before SH, "-RA" gives rain, and
        // "CLR" gives clear.
        String code = weatherCode == null ? "" : weatherCode.toUpperCase(Locale.US);
        if (code.contains("TS")) return R.drawable.wm_condition_thunderstorm;
        if (code.contains("SN") || code.contains("PL") || code.contains("GR") || code.contains("GS")) return R.drawable.wm_condition_snow;
        if (code.contains("RA") || code.contains("DZ") || code.contains("SH")) return R.drawable.wm_condition_rain;
        if (code.contains("FG") || code.contains("BR") || code.contains("HZ")) return R.drawable.wm_condition_fog;
        if (code.contains("CLD") || code.contains("OVC") || code.contains("BKN")) return R.drawable.wm_condition_cloudy;
        return daylight ? R.drawable.wm_condition_clear_day : R.drawable.wm_condition_clear_night;
    }

    /**
     * The map marker of a local storm report by its type (Tornado, Hail, Tstm Wnd Dmg, Flash
     * Flood, Snow...); types without their own use the general one.
     */
    public static int getLSRMapImageId(String lsrType) {
        // lsrType must not be null. The order of checks sets the match: "Funnel Cloud" gives
        // tornado, "Marine Hail" gives hail, "Tstm Wnd Dmg" gives wind, "Flash Flood" gives flood,
        // and "Ice Storm" gives winter.
        String type = lsrType.toUpperCase(Locale.US);
        if (type.contains("TORNADO") || type.contains("FUNNEL")) return R.drawable.wm_lsr_tornado;
        if (type.contains("HAIL")) return R.drawable.wm_lsr_hail;
        if (type.contains("WND") || type.contains("WIND")) return R.drawable.wm_lsr_wind;
        if (type.contains("FLOOD")) return R.drawable.wm_lsr_flood;
        if (type.contains("SNOW") || type.contains("ICE") || type.contains("SLEET") || type.contains("BLIZZARD")) return R.drawable.wm_lsr_winter;
        return R.drawable.wm_lsr_other;
    }

    /**
     * The image of a local storm report's info window; the same as its marker's.
     */
    public static int getLSRInfoImageId(String lsrType) {
        return getLSRMapImageId(lsrType);
    }

    public static int getBuoyImageId() {
        return R.drawable.wm_buoy;
    }

    public static int getShipImageId() {
        return R.drawable.wm_ship;
    }

    public static int getCompassImageId() {
        return R.drawable.wm_compass;
    }

    public static int getFollowImageId() {
        return R.drawable.wm_follow;
    }

    public static int getPositiveLightningStrikeImageId() {
        return R.drawable.wm_lightning_positive;
    }

    public static int getNegativeLightningStrikeImageId() {
        return R.drawable.wm_lightning_negative;
    }
}
