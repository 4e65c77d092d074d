/*
 * Member injector for MainNavigator whose static helper stores the given MainActivity in the
 * navigator's activity field.
 */
package unnamed;

import com.zenletor.threatnet.Main.MainActivity;

public final class ActivityMembersInjector
implements MembersInjector<MainNavigator> {
    public static void injectActivity(MainNavigator mainNavigator, MainActivity mainActivity) {
        mainNavigator.activity = mainActivity;
    }
}
