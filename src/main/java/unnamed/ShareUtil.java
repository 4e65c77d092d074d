/*
 * Builds a plain-text summary of a location's current conditions and opens the system share
 * chooser with it. Both the subject and the text start from the location's display name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.bradanor.velocityweather.Core.Models.Observation.Condition;

/**
 * Shares a location's current conditions as text through the system's share sheet.
 */
public final class ShareUtil {
    public static void share(Activity activity, MapOverlay location) {
        String text = "Current conditions for " + location.getDisplayName();
        Condition condition = location.getCurrentConditions();
        // Without current conditions, only the opening phrase is shared. A missing temperature
        // likewise drops only its own part, giving "Current conditions for X: " followed by the
        // weather code text.
        if (condition != null) {
            text += ": " + condition.weatherCodeText;
            if (condition.temperature != null) {
                // The configured temperature unit is passed as both unit arguments.
                text += ", " + condition.temperature.getDescription(ZoomRadarConfig.getInstance().getTemperatureUnits(),
                        ZoomRadarConfig.getInstance().getTemperatureUnits());
            }
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Weather for " + location.getDisplayName());
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the system ask every time instead of using a default app.
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
