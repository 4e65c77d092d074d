/*
 * Base for delegates that take over an activity's or dialog's content views, action bar, menus,
 * title, theme and lifecycle calls. The two create methods both return an AppCompatDelegateImpl.
 * Live delegates are kept in a static registry of weak references, guarded by delegateLock. Every
 * change to that registry goes through removeDelegate.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppCompatDelegate {

	/**
	 * Starts at -100; getDefaultNightMode returns the current value, and the instance
	 * getLocalNightMode returns the same -100 constant.
	 */
	public static int localNightMode = -100;

	/**
	 * Weak references let a registered delegate be garbage collected; cleared entries are pruned
	 * each time removeDelegate walks the set.
	 */
	public static final ArraySet<WeakReference<AppCompatDelegate>> activeDelegates
			= new ArraySet<>();
	public static final Object delegateLock = new Object();

	public static AppCompatDelegate create(Activity activity, DelegateOwner callback) {
		return new AppCompatDelegateImpl(activity, callback);
	}

	public static AppCompatDelegate create(Dialog dialog, DelegateOwner callback) {
		return new AppCompatDelegateImpl(dialog, callback);
	}

	/**
	 * A WeakReference compares by identity, so two references to one delegate would be separate
	 * set entries; removing first keeps each delegate in the set at most once.
	 */
	public static void registerDelegate(AppCompatDelegate delegate) {
		synchronized (delegateLock) {
			removeDelegate(delegate);
			activeDelegates.add(new WeakReference<>(delegate));
		}
	}

	public static int getDefaultNightMode() {
		return AppCompatDelegate.localNightMode;
	}

	public static void unregisterDelegate(AppCompatDelegate delegate) {
		synchronized (AppCompatDelegate.delegateLock) {
			removeDelegate(delegate);
		}
	}

	// Drops the given delegate and any cleared references.
	public static void removeDelegate(AppCompatDelegate toRemove) {
		// Java monitors are reentrant, so registerDelegate and unregisterDelegate can call this
		// while they already hold delegateLock.
		synchronized (delegateLock) {
			Iterator<WeakReference<AppCompatDelegate>> i = activeDelegates.iterator();
			while (i.hasNext()) {
				AppCompatDelegate delegate = i.next().get();
				if (delegate == toRemove || delegate == null) {
					i.remove();
				}
			}
		}
	}

	public int getLocalNightMode() {
		return -100;
	}

	/**
	 * Runs the deprecated attachBaseContextCompat hook, which does nothing here, and then returns
	 * the same context unchanged.
	 */
	public Context attachContext(Context context) {
		attachBaseContextCompat(context);
		return context;
	}

	public abstract MenuInflater getMenuInflater();

	public abstract <T extends View> T findViewById(int id);

	public abstract ActionBarCompat getSupportActionBar();

	public abstract MenuHost.MenuDelegate getDrawerToggleDelegate();

	public abstract void invalidateOptionsMenu();

	public abstract void setLocalNightMode(int mode);

	@Deprecated
	public void attachBaseContextCompat(Context context) {
	}

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onCreate(Bundle savedInstanceState);

	public abstract void setContentView(View v);

	public abstract void addContentView(View view, ViewGroup.LayoutParams params);

	public abstract void setSupportActionBar(Toolbar toolbar);

	public abstract void setTitle(CharSequence title);

	public abstract boolean requestWindowFeature(int featId);

	public abstract void onDestroy();

	public void setTheme(int resid) {
	}

	public abstract void onPostCreate(Bundle savedInstanceState);

	public abstract void setContentView(View view, ViewGroup.LayoutParams params);

	public abstract void onPostResume();

	public abstract void onSaveInstanceState(Bundle outState);

	public abstract void onStart();

	public abstract void onStop();

	public abstract void onPause();
}
