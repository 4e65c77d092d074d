/*
 * Drives a contextual action mode over an ActionBarContextView. The title, subtitle and custom
 * view live on that view, while a ModeMenu built in the constructor holds the items. The menu
 * reports back to this object, which forwards item clicks to the supplied ActionModeCallback. When
 * the menu mode changes, it re-runs onPrepareActionMode. finish notifies the callback once,
 * guarded by the finished flag.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ActionModeImpl extends ActionMode2 implements ModeMenu.Callback {
	public ActionBarContextView actionBarView;
	public ActionMode2.ActionModeCallback callback;
	public Context context;
	public boolean finished;
	public ModeMenu menu;
	/**
	 * Held weakly, so getCustomView can return null once the view has been collected, even though
	 * it was set.
	 */
	public WeakReference<View> customViewRef;

	public ActionModeImpl(Context context, ActionBarContextView actionBarView, ActionMode2.ActionModeCallback callback, boolean isFocusable) {
		this.context = context;
		this.actionBarView = actionBarView;
		this.callback = callback;
		// The menu is built on the bar view's context rather than the passed context. It registers
		// this object as its callback, so clicks reach onMenuItemSelected.
		ModeMenu menuBuilder = new ModeMenu(actionBarView.getContext());
		menuBuilder.setDefaultShowAsAction(1);
		this.menu = menuBuilder;
		this.menu.setCallback(this);
	}

	@Override
	public Menu getMenu() {
		return this.menu;
	}

	@Override
	public MenuInflater getMenuInflater() {
		return new CompatMenuInflater(this.actionBarView.getContext());
	}

	@Override
	public View getCustomView() {
		return this.customViewRef != null ? this.customViewRef.get() : null;
	}

	@Override
	public CharSequence getSubtitle() {
		return this.actionBarView.getSubtitle();
	}

	@Override
	public void finish() {
		// Calls after the first do nothing, so onDestroyActionMode runs at most once per instance.
		if (!this.finished) {
			this.finished = true;
			this.actionBarView.sendAccessibilityEvent(32);
			this.callback.onDestroyActionMode(this);
		}
	}

	@Override
	public void setSubtitle(int resId) {
		this.setSubtitle(this.context.getString(resId));
	}

	@Override
	public void setCustomView(View view) {
		this.actionBarView.setCustomView(view);
		this.customViewRef = view != null ? new WeakReference<>(view) : null;
	}

	@Override
	public void onMenuModeChange(ModeMenu menuBuilder) {
		// The callback prepares the menu again before the bar view itself is refreshed.
		this.invalidate();
		this.actionBarView.b_3();
	}

	@Override
	public void setSubtitle(CharSequence subtitle) {
		this.actionBarView.setSubtitle(subtitle);
	}

	@Override
	public void setTitleOptionalHint(boolean titleOptional) {
		super.setTitleOptionalHint(titleOptional);
		this.actionBarView.setTitleOptional(titleOptional);
	}

	@Override
	public boolean onMenuItemSelected(ModeMenu menuBuilder, MenuItem item) {
		return this.callback.onActionItemClicked(this, item);
	}

	@Override
	public CharSequence getTitle() {
		return this.actionBarView.getTitle();
	}

	@Override
	public void invalidate() {
		this.callback.onPrepareActionMode(this, this.menu);
	}

	@Override
	public void setTitle(int resId) {
		this.setTitle(this.context.getString(resId));
	}

	@Override
	public void setTitle(CharSequence title) {
		this.actionBarView.setTitle(title);
	}

	@Override
	public boolean isTitleOptional() {
		return this.actionBarView.isTitleOptional();
	}
}
