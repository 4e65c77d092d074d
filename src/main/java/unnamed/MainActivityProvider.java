/*
 * Sink over MainActivity, with a nested abstract base built on Sink.BaseSink.
 */
package unnamed;

import com.zenletor.threatnet.Main.MainActivity;

public interface MainActivityProvider extends Sink<MainActivity> {

    abstract class MainActivityProviderBase extends Sink.BaseSink<MainActivity> {

    }

}
