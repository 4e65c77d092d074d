package unnamed;

import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.sybemex.forecastsdk.R;

/**
 * The forecast views' icons: weather icons by the API's weather code, or by the graph's numeric
 * icon codes (9100 wind, 14 precipitation); and the name and icon of each of the moon's eight
 * phases, by the phase's type ("New moon", "Waxing crescent", ...).
 */
public final class ForecastResources {
    /**
     * These are the graph's numeric icon codes. Any other code gets the cloud icon.
     */
    public static final int WIND = 9100;
    public static final int PRECIPITATION = 14;

    public static int getWeatherIcon(String code, boolean night) {
        return WeatherIcons.getIconResource(code, night);
    }

    /** The icon of a numeric icon code; cloud for a code not listed. */
    public static int getWeatherIcon(int code, boolean night) {
        if (code == WIND) {
            return R.drawable.wx_wind;
        }
        if (code == PRECIPITATION) {
            return R.drawable.wx_rain;
        }
        return R.drawable.wx_cloudy;
    }

    /**
     * PHASES, NAMES and ICONS share one order: index i of each describes the same phase, so all
     * three must stay eight long.
     */
    public static final String[] PHASES = {"New moon", "Waxing crescent", "First quarter", "Waxing gibbous",
            "Full moon", "Waning gibbous", "Last quarter", "Waning crescent"};
    public static final int[] NAMES = {R.string.moon_new, R.string.moon_waxing_crescent, R.string.moon_first_quarter,
            R.string.moon_waxing_gibbous, R.string.moon_full, R.string.moon_waning_gibbous, R.string.moon_last_quarter,
            R.string.moon_waning_crescent};
    public static final int[] ICONS = {R.drawable.moon_new, R.drawable.moon_waxing_crescent, R.drawable.moon_first_quarter,
            R.drawable.moon_waxing_gibbous, R.drawable.moon_full, R.drawable.moon_waning_gibbous, R.drawable.moon_last_quarter,
            R.drawable.moon_waning_crescent};

    /** The phase's place among the eight; new moon for a phase not known. */
    public static int indexOf(MoonPhase phase) {
        // The match against phase.type is exact and case sensitive.
        for (int i = 0; i < PHASES.length; i++) {
            if (phase != null && PHASES[i].equals(phase.type)) {
                return i;
            }
        }
        // A null phase or an unknown type falls back to index 0, the new moon.
        return 0;
    }

    public static int getMoonPhaseName(MoonPhase phase) {
        return NAMES[indexOf(phase)];
    }

    public static int getMoonPhaseIcon(MoonPhase phase) {
        return ICONS[indexOf(phase)];
    }
}
