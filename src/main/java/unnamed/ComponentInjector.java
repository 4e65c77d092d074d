/*
 * Static helpers for an InjectingApplication: each setter writes one dispatching-injector field,
 * for activities, broadcast receivers, content providers, fragments or services, and injectAll has
 * the application run its own inject method.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

public final class ComponentInjector implements MembersInjector<InjectingApplication>
{

    /**
     * Only delegates; the application's inject method decides what is injected.
     */
    public static void injectAll(InjectingApplication injector)
    {
        injector.inject();
    }

    /**
     * Each setter replaces any injector already in its field without a null check.
     */
    public static void setActivityInjector(InjectingApplication dispatchinginjector, DispatchingInjector<Activity> injectorfactory)
    {
        dispatchinginjector.activityInjector = injectorfactory;
    }

    public static void setReceiverInjector(InjectingApplication dispatchinginjector, DispatchingInjector<BroadcastReceiver> injectorfactory)
    {
        dispatchinginjector.receiverInjector = injectorfactory;
    }

    public static void setProviderInjector(InjectingApplication dispatchinginjector, DispatchingInjector<ContentProvider> injectorfactory)
    {
        dispatchinginjector.providerInjector = injectorfactory;
    }

    public static void setFragmentInjector(InjectingApplication dispatchinginjector, DispatchingInjector<Fragment> injectorfactory)
    {
        dispatchinginjector.fragmentInjector = injectorfactory;
    }

    public static void setServiceInjector(InjectingApplication dispatchinginjector, DispatchingInjector<Service> injectorfactory)
    {
        dispatchinginjector.serviceInjector = injectorfactory;
    }
}
