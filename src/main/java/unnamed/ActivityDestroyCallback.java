/*
 * Lifecycle registrar that registers nothing; instead it at once reports its stored activity as
 * destroyed to the callbacks it is given.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityDestroyCallback implements ActivityLifecycleRegistrar {
    public final Activity activity;

    /**
     * The ActivityModule argument is accepted but not kept; only the activity is stored.
     */
    public ActivityDestroyCallback(
            ActivityModule activityModule, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void registerCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityDestroyed(activity);
    }
}
