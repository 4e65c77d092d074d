/*
 * Sink and its abstract base, specialised to receive a MapFragment.
 */
package unnamed;

import com.zenletor.threatnet.Main.Map.MapFragment;

public interface MapSink extends Sink<MapFragment> {
    abstract class MapSinkBase extends BaseSink<MapFragment> {

    }
}
