package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

/**
 * Static setters for the per-component injector factories.
 */
public final class ComponentInjector implements FieldInjector<DispatchingInjector>
{

    public static void injectAll(DispatchingInjector injector)
    {
        // Runs injection on the injector itself.
        injector.inject();
    }

    public static void setActivityInjector(DispatchingInjector dispatchinginjector, InjectorFactory<Activity> injectorfactory)
    {
        // Replaces any earlier factory without checking it.
        dispatchinginjector.activityInjector = injectorfactory;
    }

    public static void setReceiverInjector(DispatchingInjector dispatchinginjector, InjectorFactory<BroadcastReceiver> injectorfactory)
    {
        dispatchinginjector.receiverInjector = injectorfactory;
    }

    public static void setProviderInjector(DispatchingInjector dispatchinginjector, InjectorFactory<ContentProvider> injectorfactory)
    {
        dispatchinginjector.providerInjector = injectorfactory;
    }

    public static void setFragmentInjector(DispatchingInjector dispatchinginjector, InjectorFactory<Fragment> injectorfactory)
    {
        dispatchinginjector.fragmentInjector = injectorfactory;
    }

    public static void setServiceInjector(DispatchingInjector dispatchinginjector, InjectorFactory<Service> injectorfactory)
    {
        dispatchinginjector.serviceInjector = injectorfactory;
    }
}
