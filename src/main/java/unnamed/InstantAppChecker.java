/*
 * Reports whether the app runs as an instant app, caching the answer per application context under
 * a class-wide lock.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public class InstantAppChecker {
	public static Context appContext;
	public static Boolean cachedInstantApp;

	public synchronized static boolean isInstantApp2(@RecentlyNonNull Context context) {
		Context applicationContext = context.getApplicationContext();

		if (appContext != null && cachedInstantApp != null && appContext == applicationContext) {
			return cachedInstantApp;
		}
		cachedInstantApp = null;

		Boolean cached;
		// From API O the package manager answers directly; before that, whether the instant apps
		// runtime class loads through the context's class loader decides.
		if (ApiLevels.isAtLeastO()) {
			cached = applicationContext.getPackageManager().isInstantApp();
		} else {
			try {
				context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
				cached = true;
			} catch (ClassNotFoundException ignored) {
				cached = false;
			}
		}
		cachedInstantApp = cached;
		appContext = applicationContext;
		return cachedInstantApp;
	}
}
