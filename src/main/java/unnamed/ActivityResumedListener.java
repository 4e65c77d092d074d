/*
 * Replays a resume event for one stored activity: when registerCallbacks receives a lifecycle
 * callbacks object, it calls onActivityResumed on it right away with that activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityResumedListener implements ActivityLifecycleRegistrar {

  public final Activity activity;

  public ActivityResumedListener(ActivityLifecycleTracker coreComponent, Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void registerCallbacks(Application.ActivityLifecycleCallbacks
                                          activityLifecycleCallbacks) {
    activityLifecycleCallbacks.onActivityResumed(this.activity);
  }
}
