/*
 * Adapts a registrar call into one onActivityStopped notification for the activity captured at
 * construction, delivered to the callbacks passed to registerCallbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityStopDispatcher implements ActivityLifecycleRegistrar {
    public final Activity activity;

    public ActivityStopDispatcher(LifecycleCallbackRelay relay, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void registerCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityStopped(this.activity);
    }

}
