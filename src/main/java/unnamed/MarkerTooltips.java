/*
 * Declares the overlay's callout calls: one show method per kind of tapped map item, each taking
 * the weather SDK's model for it, plus pause and resume.
 */
package unnamed;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Core.Models.ShearMarker;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;

/**
 * The map's overlay: callouts for the map items the user tapped, hidden by pause and brought back
 * by resume.
 */
public interface MarkerTooltips {

    void pause();

    void resume();

    /**
     * The only show call that pairs a Placemark with a Condition; showCondition takes the
     * condition alone.
     */
    void showPlacemarkCondition(Placemark placemark, Condition condition);

    void showCondition(Condition condition);

    void showStormReport(LocalStormReport report);

    void showShearMarker(ShearMarker marker);

    void showStormVector(StormVector vector);

    /**
     * Takes the storm and a TropicalCyclonePoint, matching the two arguments of
     * MapEventDispatcher's cyclone callback.
     */
    void showTropicalCyclone(TropicalCyclone storm, TropicalCyclonePoint position);
}
