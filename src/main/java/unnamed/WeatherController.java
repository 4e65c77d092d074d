package unnamed;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;

/**
 * Shows the weather of a place tapped on the map.
 */
public interface WeatherController {
    void showWeather(Placemark placemark, Condition condition);

    /**
     * Removes the place shown by showWeather.
     */
    void clearSelection();
}
