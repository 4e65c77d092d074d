package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the host activity's subcomponent injects the fragment, when it has
 * one for its class, as the fragment attaches.
 */
public abstract class BaseFragment extends Fragment {
    public DispatchingInjector<Fragment> supportFragmentInjector;

    @Override
    public void onAttach(Context context) {
        // Without a BaseActivity host, or before its injector is set, the fragment's members stay
        // unset.
        if (getActivity() instanceof BaseActivity) {
            DispatchingInjector<Fragment> injector = ((BaseActivity) getActivity()).supportFragmentInjector;
            if (injector != null)
                injector.maybeInject(this);
        }
        // Injected before super.onAttach, so members are set before the fragment's later
        // callbacks.
        super.onAttach(context);
    }
}
