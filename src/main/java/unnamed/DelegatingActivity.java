/*
 * Routes an activity's lifecycle, content-view, menu, title and configuration calls to an
 * AppCompatDelegate, which getDelegateInstance creates on first use. Each lifecycle call pairs the
 * platform callback with the delegate's matching one. onCreate runs the delegate first, while
 * post-create, post-resume, start, stop, destroy and state saving run the delegate after super.
 * Menu keys, the home item and the options panel consult the compat action bar before the
 * platform. Up navigation either rebuilds the parent task stack or goes straight to the parent
 * intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class DelegatingActivity extends BaseActivity implements DelegateOwner, TaskStackBuilderCompat.NavigationParentProvider, MenuHost.MenuCallback {
    /**
     * Created on demand by getDelegateInstance; every forwarding method goes through that getter
     * rather than reading this field.
     */
    public AppCompatDelegate mDelegate;
    /**
     * Wrapped resources, set only when ContextWrapperCompat.shouldWrapResources allows it; while
     * null, the platform resources are used.
     */
    public Resources mResources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegate installs its view factory and runs its onCreate before super.onCreate, so
        // it is ready before anything that follows.
        AppCompatDelegate delegate = this.getDelegateInstance();
        delegate.installViewFactory();
        delegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.getDelegateInstance().onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        this.getDelegateInstance().onPostResume();
    }

    @Override
    public void setTheme(int resResId) {
        super.setTheme(resResId);
        this.getDelegateInstance().setTheme(resResId);
    }

    /**
     * Every content-view variant goes to the delegate instead of the platform window.
     */
    @Override
    public void setContentView(View view) {
        this.getDelegateInstance().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.getDelegateInstance().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        this.getDelegateInstance().setContentViewLayout(view, params);
    }

    @Override
    public void setContentView(int resId) {
        this.getDelegateInstance().setContentView(resId);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        this.getDelegateInstance().setSupportActionBar(toolbar);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return this.getDelegateInstance().getMenuInflater();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.getDelegateInstance().onStop();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return this.getDelegateInstance().findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getDelegateInstance().onDestroy();
    }

    public ActionBarCompat getActionBarCompat() {
        return this.getDelegateInstance().getSupportActionBar();
    }

    @Override
    public MenuHost.MenuDelegate getMenuDelegate() {
        return this.getDelegateInstance().getDrawerToggleDelegate();
    }

    /**
     * Creates the delegate once, with this activity as both context and callback, and returns that
     * same one on every later call.
     */
    public AppCompatDelegate getDelegateInstance() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, this);
        }
        return mDelegate;
    }

    @Override
    public Intent supportGetParentActivityIntent() {
        return NavUtils.getParentActivityIntent(this);
    }

    @Override
    public ActionMode2 onWindowStartingSupportActionMode(ActionMode2.ActionModeCallback callback) {
        return null;
    }

    public void addNavigationParents(TaskStackBuilderCompat builder) {
        builder.addParentStack(this);
    }

    public boolean supportShouldUpRecreateTask(Intent targetIntent) {
        return NavUtils.shouldUpRecreateTask(this, targetIntent);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The delegate may replace the base context before the platform attaches it.
        super.attachBaseContext(getDelegateInstance().attachBaseContext(newBase));
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Wrapped resources get the new configuration and the underlying display metrics before
        // the delegate sees the change.
        if (mResources != null) {
            DisplayMetrics metrics = super.getResources().getDisplayMetrics();
            mResources.updateConfiguration(config, metrics);
        }
        getDelegateInstance().onConfigurationChanged(config);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDelegateInstance().onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getDelegateInstance().onSaveInstanceState(outState);
    }

    @Override
    public Resources getResources() {
        // Settled on the first call: when wrapping applies, the wrapper is built once and reused;
        // otherwise each call returns the platform resources.
        if ((mResources == null) && ContextWrapperCompat.shouldWrapResources()) {
            mResources = new ContextWrapperCompat(this, super.getResources());
        }
        return (mResources == null) ? super.getResources() : mResources;
    }

    @Override
    public void closeOptionsMenu() {
        ActionBarCompat supportActionBar = getActionBarCompat();
        // The platform panel is closed only when the window has an options panel and no compat
        // action bar is showing its overflow menu.
        if (getWindow().hasFeature(Window.FEATURE_OPTIONS_PANEL) &&
                (supportActionBar == null || !supportActionBar.isOverflowMenuShowing())) {
            super.closeOptionsMenu();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A shortcut that the decor view handles consumes the event before normal key handling.
        if (handleShortcutKey(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Platform handling wins; after that, the home item navigates up only if the action bar
        // shows home as up.
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        ActionBarCompat supportActionBar = getActionBarCompat();
        // 4: the "home as up" display option
        if (item.getItemId() == android.R.id.home && supportActionBar != null
                && (supportActionBar.getDisplayOptions() & 4) != 0) {
            return supportNavigateUp();
        }
        return false;
    }

    public final boolean handleShortcutKey(KeyEvent event) {
        // From API 26 on, this never handles the key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return false;
        }

        // Only the first press of a non-modifier key held with some modifier other than Ctrl is
        // tried as a shortcut. Example: Alt+S on its first press reaches the decor view, but
        // Ctrl+S, a plain S, a repeat, or pressing Alt alone does not.
        if (event.isCtrlPressed()
                || KeyEvent.metaStateHasNoModifiers(event.getMetaState())
                || event.getRepeatCount() != 0
                || KeyEvent.isModifierKey(event.getKeyCode())) {
            return false;
        }

        Window win = getWindow();
        return win != null
                && win.getDecorView() != null
                && win.getDecorView().dispatchKeyShortcutEvent(event);
    }

    /**
     * Returns false when there is no parent intent. When the parent must be recreated, it starts
     * the parent stack plus any entries added by onCreateNavUpTaskStack and finishes this task's
     * activities, or only this activity if finishAffinity throws; otherwise it navigates to the
     * parent directly.
     */
    public boolean supportNavigateUp() {
        Intent upIntent = supportGetParentActivityIntent();
        if (upIntent != null) {
            if (supportShouldUpRecreateTask(upIntent)) {
                final TaskStackBuilderCompat b = TaskStackBuilderCompat.create(this);
                addNavigationParents(b);
                onCreateNavUpTaskStack(b);
                b.startActivities();
                try {
                    ActivityCompatHelper.finishAffinity(this);
                } catch (IllegalStateException e) {
                    finish();
                }
            } else {
                supportNavigateUp(upIntent);
            }
            return true;
        }
        return false;
    }

    /**
     * Hook for subclasses to add intents to the rebuilt stack; empty here.
     */
    public void onCreateNavUpTaskStack(TaskStackBuilderCompat builder) {
    }

    public void supportNavigateUp(Intent upIntent) {
        NavUtils.navigateUpTo(this, upIntent);
    }

    @Override
    public void openOptionsMenu() {
        ActionBarCompat supportActionBar = getActionBarCompat();
        // Opens the platform panel only when the window has one and the action bar cannot show its
        // own overflow menu.
        if (getWindow().hasFeature(Window.FEATURE_OPTIONS_PANEL) &&
                (supportActionBar == null || !supportActionBar.canShowOverflowMenu())) {
            super.openOptionsMenu();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        final ActionBarCompat supportActionBar = getActionBarCompat();
        // A Menu key is first offered to the compat action bar; only if the bar declines it does
        // the platform dispatch it.
        if (keyCode == KeyEvent.KEYCODE_MENU &&
                supportActionBar != null &&
                supportActionBar.dispatchMenuKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Titles set on the platform are mirrored to the delegate.
        getDelegateInstance().setTitle(title);
    }

    @Override
    public void onContentChanged() {
        // Platform content changes are routed to the empty onSupportContentChanged hook.
        onSupportContentChanged();
    }

    @Deprecated
    public void onSupportContentChanged() {
    }

    @Override
    public void onSupportActionModeStarted(ActionMode2 mode) {
    }

    @Override
    public void onSupportActionModeFinished(ActionMode2 mode) {
    }

    @Override
    public void invalidateOptionsMenuCompat() {
        // Both invalidation methods go to the delegate.
        getDelegateInstance().invalidateOptionsMenu();
    }

    public void onMenuChangedCompat(int featureId) {
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegateInstance().invalidateOptionsMenu();
    }
}
