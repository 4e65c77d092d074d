package com.bradanor.velocityweather.Core.Models.NWS;

import com.bradanor.velocityweather.Core.Models.APIModel;

/**
 * An NWS alert in force at a point: its VTEC code (for example "TO.W"), type, text and the end
 * of its validity as the API gives it.
 */
public class Alert extends APIModel {
    public final String code;
    public final String type;
    public final String text;
    /**
     * Kept as the API's string; nothing here parses it into a date.
     */
    public final String validEnd;

    public Alert(String code, String type, String text, String validEnd) {
        this.code = code;
        this.type = type;
        this.text = text;
        this.validEnd = validEnd;
    }
}
