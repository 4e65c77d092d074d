/*
 * Creates and starts a RequestQueue backed by a FileCache in the "volley" subfolder of the app
 * cache directory and by a NetworkImpl. When no stack is given, it uses DefaultStack on API level
 * 9 and above, and an Apache-based HttpClientStack below that.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import java.io.File;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, (Stack) null);
    }

    public static RequestQueue newRequestQueue(Context context, Stack stack) {
        Network network;
        if (stack == null) {
            if (Build.VERSION.SDK_INT >= 9) {
                network = new NetworkImpl(new DefaultStack());
            } else {
                // Older platforms fall back to the Apache HTTP client stack.
                String userAgent = "volley/0";
                try {
                    String packageName = context.getPackageName();
                    PackageInfo info =
                            context.getPackageManager().getPackageInfo(packageName, 0);
                    // The user agent is the package name, a slash and the version code; for
                    // example, package a.b with versionCode 7 gives "a.b/7". If the package lookup
                    // fails, the user agent stays "volley/0".
                    userAgent = packageName + "/" + info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }

                network = new NetworkImpl(new HttpClientStack(AndroidHttpClient.newInstance(
                        userAgent)));
            }
        } else {
            // A caller-supplied stack is used as given, whatever the API level.
            network = new NetworkImpl(stack);
        }
        return newRequestQueue(context, network);
    }

    public static RequestQueue newRequestQueue(Context context, Network network) {
        File cacheDir = new File(context.getCacheDir(), "volley");

        RequestQueue queue = new RequestQueue(new FileCache(cacheDir), network);
        // The queue is started before it is returned, so callers receive it already running.
        queue.start();

        return queue;
    }
}
