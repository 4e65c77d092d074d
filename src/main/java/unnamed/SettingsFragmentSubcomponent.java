/*
 * Declares the injection sink for SettingsFragment, with an abstract builder based on
 * Sink.BaseSink.
 */
package unnamed;

import com.zenletor.threatnet.Settings.SettingsFragment;

public interface SettingsFragmentSubcomponent extends Sink<SettingsFragment> {

    public abstract class Builder extends Sink.BaseSink<SettingsFragment> {
    }
}
