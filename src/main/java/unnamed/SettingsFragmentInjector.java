/*
 * Injects a MapModel into a SettingsFragment by assigning it directly to the fragment's model
 * field.
 */
package unnamed;

import com.zenletor.threatnet.Settings.SettingsFragment;

public final class SettingsFragmentInjector implements MembersInjector<SettingsFragment> {
    public static void injectModel(SettingsFragment fragment, MapModel model) {
        fragment.model = model;
    }
}
