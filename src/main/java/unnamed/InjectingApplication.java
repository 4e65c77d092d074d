package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

/**
 * The application base: builds its component from {@link #applicationInjector()} once, and keeps
 * the dispatchers that the component sets, through which activities and fragments are injected.
 */
public abstract class InjectingApplication extends Application implements ActivityProvider {
    public DispatchingInjector<Activity> activityInjector;
    public DispatchingInjector<BroadcastReceiver> receiverInjector;
    public DispatchingInjector<Fragment> fragmentInjector;
    public DispatchingInjector<Service> serviceInjector;
    public DispatchingInjector<ContentProvider> providerInjector;
    /**
     * Volatile so the unlocked first check in injectIfNecessary sees a value set under the lock by
     * another thread.
     */
    public volatile boolean injected;

    public abstract Sink<? extends InjectingApplication> applicationInjector();

    @Override
    public void onCreate() {
        super.onCreate();
        injectIfNecessary();
    }

    @SuppressWarnings("unchecked")
    public void injectIfNecessary() {
        if (injected)
            return;
        synchronized (this) {
            if (injected)
                return;
            ((Sink<InjectingApplication>) applicationInjector()).injectMembers(this);
            // A component that ran but never called inject() fails here at start-up.
            if (!injected)
                throw new IllegalStateException("The application's component did not inject it");
        }
    }

    /**
     * Called by the component once it has set the dispatchers.
     */
    public void inject() {
        injected = true;
    }

    @Override
    public Sink<Activity> provideActivity() {
        // May be asked before onCreate, so injection also happens here on first use.
        injectIfNecessary();
        return activityInjector;
    }
}
