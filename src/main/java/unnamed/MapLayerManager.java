package unnamed;

import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;

import java.util.List;

/**
 * Adds, finds and removes the layers of a weather map.
 */
public interface MapLayerManager
{
	<T extends Layer> T addLayer(Class<T> type, LayerOptions options);

	<T extends Layer> List<T> getLayersByType(Class<T> type);

	/**
	 * Takes the layer instance itself. removeLayersByType drops every layer of a class at once.
	 */
	void removeLayer(Layer layer);

	<T extends Layer> void removeLayersByType(Class<T> type);
}
