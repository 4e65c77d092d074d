/*
 * Declares one source that hands out a Sink of Activity objects.
 */
package unnamed;

import android.app.Activity;

public interface ActivityProvider {

    Sink<Activity> provideActivity();
}
