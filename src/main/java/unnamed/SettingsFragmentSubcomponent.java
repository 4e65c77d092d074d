package unnamed;

import com.zenletor.threatnet.Settings.SettingsFragment;

public interface SettingsFragmentSubcomponent extends yt5<SettingsFragment> {

    public abstract class Builder extends yt5.a<SettingsFragment> {
    }
}
