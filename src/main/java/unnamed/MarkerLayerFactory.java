package unnamed;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * The options a {@link MarkerLayer} is made with; it has none of its own.
 */
public class MarkerLayerFactory extends LayerOptions<MarkerLayerFactory> {
}
