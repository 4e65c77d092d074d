/*
 * Injection helper that assigns the presenter field of a settings activity, replacing any value
 * already there.
 */
package unnamed;

import com.zenletor.threatnet.Settings.SettingsActivity;

public final class SettingsActivityInjector2 implements MembersInjector<SettingsActivity> {
   public static void injectPresenter(SettingsActivity activity, MapModel presenter) {
      activity.presenter = presenter;
   }
}
