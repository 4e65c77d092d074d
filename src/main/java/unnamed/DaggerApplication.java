/*
 * Declares an abstract Android Application base that implements injector-host interfaces for
 * activities, fragments, services, broadcast receivers and content providers, holding only two
 * public fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

public abstract class DaggerApplication
extends Application
implements ActivityProvider,
FragmentInjectorHost,
ServiceInjectorHost,
BroadcastReceiverInjectorHost,
ContentProviderInjectorHost {
    public volatile boolean injected = true;
    public bu5Holder.Placeholder unusedPlaceholder;
}
