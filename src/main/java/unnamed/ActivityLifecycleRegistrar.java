/*
 * Interface that accepts one activity lifecycle callbacks object to register.
 */
package unnamed;

import android.app.Application;

public interface ActivityLifecycleRegistrar {

    void registerCallbacks(Application.ActivityLifecycleCallbacks callbacks);

}
