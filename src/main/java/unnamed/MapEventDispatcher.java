/*
 * Declares one callback per kind of map feature the user can pick, each taking the weather SDK's
 * model object for that feature; MapEventListener extends it.
 */
package unnamed;

import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Core.Models.ShearMarker;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;

/**
 * Hears which map feature the user tapped.
 */
public interface MapEventDispatcher {
    void onConditionSelected(Condition condition);

    void onStormReportSelected(LocalStormReport report);

    void onShearMarkerSelected(ShearMarker shearMarker);

    void onStormVectorSelected(StormVector stormVector);

    /**
     * The only callback here with two arguments: the cyclone and a TropicalCyclonePoint.
     */
    void onTropicalCycloneSelected(TropicalCyclone cyclone, TropicalCyclonePoint point);
}
