/*
 * Adapts one stored Activity to the registrar interface. Rather than keeping the callbacks it is
 * handed, it calls them at once, reporting that activity as started.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityLifecycleDispatch implements ActivityLifecycleRegistrar {

    public final Activity activity;

    public ActivityLifecycleDispatch(ActivityOwner activityOwner, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void registerCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityStarted(activity);
    }
}
