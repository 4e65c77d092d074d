package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shortens a US state's name to its postal code ("Oklahoma" gives "OK"); any other text, a code
 * included, comes back as it was.
 */
public class AdminAreaFormatter {
    private static final String[] STATES = {
            "Alabama", "AL", "Alaska", "AK", "Arizona", "AZ", "Arkansas", "AR", "California", "CA",
            "Colorado", "CO", "Connecticut", "CT", "Delaware", "DE", "District of Columbia", "DC",
            "Florida", "FL", "Georgia", "GA", "Hawaii", "HI", "Idaho", "ID", "Illinois", "IL",
            "Indiana", "IN", "Iowa", "IA", "Kansas", "KS", "Kentucky", "KY", "Louisiana", "LA",
            "Maine", "ME", "Maryland", "MD", "Massachusetts", "MA", "Michigan", "MI", "Minnesota", "MN",
            "Mississippi", "MS", "Missouri", "MO", "Montana", "MT", "Nebraska", "NE", "Nevada", "NV",
            "New Hampshire", "NH", "New Jersey", "NJ", "New Mexico", "NM", "New York", "NY",
            "North Carolina", "NC", "North Dakota", "ND", "Ohio", "OH", "Oklahoma", "OK", "Oregon", "OR",
            "Pennsylvania", "PA", "Rhode Island", "RI", "South Carolina", "SC", "South Dakota", "SD",
            "Tennessee", "TN", "Texas", "TX", "Utah", "UT", "Vermont", "VT", "Virginia", "VA",
            "Washington", "WA", "West Virginia", "WV", "Wisconsin", "WI", "Wyoming", "WY"};
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        for (int i = 0; i < STATES.length; i += 2)
            CODES.put(STATES[i].toLowerCase(Locale.US), STATES[i + 1]);
    }

    public String format(String adminArea) {
        if (adminArea == null)
            return null;
        String code = CODES.get(adminArea.trim().toLowerCase(Locale.US));
        return code != null ? code : adminArea;
    }
}
