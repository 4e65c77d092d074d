package unnamed;

import com.sybemex.forecastsdk.R;

/**
 * The icon drawn for a weather code: clear (by day or night), thunder, snow, rain, else cloud.
 * Codes come as the API sends them, short (C, R, CR) or METAR-like (CLR, RA, TSRA, SN, CLD).
 */
public final class WeatherIcons {
    public static int getIconResource(String code, boolean night) {
        String c = code == null ? "" : code.toUpperCase();
        // Checked before the endsWith("R") rain test, which "CLR" would otherwise pass. A null
        // code becomes "" and falls through to cloudy.
        if (c.equals("C") || c.equals("CLR") || c.equals("SKC")) {
            return night ? R.drawable.wx_clear_night : R.drawable.wx_clear;
        }
        // Thunder comes first, so "TSRA", which holds both TS and RA, draws thunder. "CR" ends
        // with R and draws rain.
        if (c.contains("TS")) {
            return R.drawable.wx_thunder;
        }
        if (c.contains("SN")) {
            return R.drawable.wx_snow;
        }
        if (c.contains("RA") || c.contains("DZ") || c.endsWith("R")) {
            return R.drawable.wx_rain;
        }
        return R.drawable.wx_cloudy;
    }
}
