package unnamed;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;

/**
 * Shortens a US state's name to its postal code ("Oklahoma" gives "OK"); any other text, a code
 * included, comes back as it was.
 */
public class AdminAreaFormatter {
    public String format(String adminArea) {
        // Null comes back as null.
        if (adminArea == null)
            return null;
        // Case and surrounding spaces are ignored; text that matches no state returns untrimmed.
        for (Placemark.State state : Placemark.State.values())
            if (state.toString().equalsIgnoreCase(adminArea.trim()))
                return state.getShortName();
        return adminArea;
    }
}
