/*
 * Sink specialised to MapMenuFragment, with a base class implementers can extend.
 */
package unnamed;

import com.zenletor.threatnet.Main.Menu.MapMenuFragment;

public interface MapMenuFragmentCallback
extends Sink<MapMenuFragment> {

    abstract class MapMenuFragmentCallbackBase
    extends Sink.BaseSink<MapMenuFragment> {
    }
}
