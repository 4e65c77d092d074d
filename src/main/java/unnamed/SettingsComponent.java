/*
 * A Sink for SettingsActivity with a Builder that adds nothing to Sink.BaseSink.
 */
package unnamed;

import com.zenletor.threatnet.Settings.SettingsActivity;

public interface SettingsComponent extends Sink<SettingsActivity> {
    abstract class Builder extends Sink.BaseSink<SettingsActivity> {}
}
