/*
 * Writes the two dispatchers that BaseActivity holds: BaseFragment uses the support one to inject
 * fragments as they attach, and the platform one is for android.app fragments.
 */
package unnamed;

import android.app.Fragment;

/**
 * Sets the fragment dispatchers of an activity.
 */
public final class ActivityInjection implements MembersInjector<BaseActivity> {

    public static void setSupportFragmentInjector(BaseActivity activity,
                                                  DispatchingInjector<androidx.fragment.app.Fragment> injector) {
        activity.supportFragmentInjector = injector;
    }

    public static void setFragmentInjector(BaseActivity activity, DispatchingInjector<Fragment> injector) {
        activity.fragmentInjector = injector;
    }
}
