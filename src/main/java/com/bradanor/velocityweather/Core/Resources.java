package com.bradanor.velocityweather.Core;

import java.util.HashMap;
import java.util.Map;

/**
 * Colours the SDK draws with.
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
}
