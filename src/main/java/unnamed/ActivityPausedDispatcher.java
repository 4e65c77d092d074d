/*
 * Adapts an activity to the lifecycle-registrar interface: rather than registering the given
 * callbacks, registerCallbacks reports the stored activity to them as paused at once.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityPausedDispatcher implements ActivityLifecycleRegistrar
{
    public final Activity activity;

    public ActivityPausedDispatcher(ActivityScope activityscope, Activity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void registerCallbacks(Application.ActivityLifecycleCallbacks activitylifecyclecallbacks)
    {
        activitylifecyclecallbacks.onActivityPaused(activity);
    }
}
