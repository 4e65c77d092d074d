/*
 * Wraps a platform Dialog so that content views, view lookup, titles, window features, menu
 * invalidation and lifecycle steps go through one lazily created CompatDelegate. The constructor
 * resolves the theme, passes it to the delegate and calls the delegate's onCreate once. Later, the
 * dialog's own onCreate calls it again with the saved state. Key events pass through
 * KeyEventHelper with keyListener, and dismiss ends by destroying the delegate.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog that hands its content, title and lifecycle calls to a {@link CompatDelegate}.
 */
public class DelegatingDialog extends Dialog implements DelegateOwner {

    public CompatDelegate delegate;
    /**
     * Points at superDispatchKeyEvent rather than dispatchKeyEvent. A call made back through this
     * listener therefore reaches Dialog's own dispatch and does not re-enter the override below.
     */
    public final KeyEventHelper.KeyEventCallback keyListener = this::superDispatchKeyEvent;

    public DelegatingDialog(Context context, int themeResId) {
        // The theme id is resolved once for the superclass and again for the delegate, and both
        // calls give the same id. For example, 0 becomes the context theme's dialogTheme resource
        // in both places.
        super(context, resolveThemeId(context, themeResId));
        CompatDelegate delegate = getDelegate();
        delegate.setTheme(resolveThemeId(context, themeResId));
        delegate.onCreate((Bundle) null);
    }

    // A theme id of 0 falls back to the dialogTheme attribute of the context's theme.
    public static int resolveThemeId(Context context, int themeId) {
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(AttrIds.dialogTheme, outValue, true);
            themeId = outValue.resourceId;
        }
        return themeId;
    }

    @Override
    public ActionMode2 onWindowStartingSupportActionMode(ActionMode2.Callback callback) {
        return null;
    }

    public CompatDelegate getDelegate() {
        // Created on first use and then kept, so every method of the dialog shares one delegate.
        if (this.delegate == null) {
            this.delegate = CompatDelegate.create(this, this);
        }
        return this.delegate;
    }

    @Override
    public void onSupportActionModeStarted(ActionMode2 actionMode) {
    }

    public boolean supportRequestWindowFeature(int featureId) {
        return getDelegate().requestWindowFeature(featureId);
    }

    public boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public void onSupportActionModeFinished(ActionMode2 actionMode) {
    }

    @Override
    public void dismiss() {
        // The delegate is destroyed only after Dialog has finished dismissing itself.
        super.dismiss();
        getDelegate().onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        return KeyEventHelper.dispatchKeyEvent(this.keyListener, decor, this, event);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return getDelegate().findViewById(id);
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The view factory is installed before super.onCreate runs, and the delegate's own
        // onCreate follows after it.
        getDelegate().installViewFactory();
        super.onCreate(bundle);
        getDelegate().onCreate(bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void setContentView(int layoutResId) {
        getDelegate().setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // Dialog receives the resource id, while the delegate receives the string resolved from
        // it.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }


}
