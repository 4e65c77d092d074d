package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Sets the dispatcher through which a fragment's child fragments are injected.
 */
public final class SupportFragmentInjection implements MembersInjector<BaseFragment> {

    /**
     * Overwrites any dispatcher already set. A null fragment throws NullPointerException.
     */
    public static void setSupportFragmentInjector(BaseFragment fragment, DispatchingInjector<Fragment> injector) {
        fragment.supportFragmentInjector = injector;
    }
}
