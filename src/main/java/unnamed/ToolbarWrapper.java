/*
 * Interface over the app toolbar through which callers set titles, icons, logos, navigation icons
 * and display options. It also covers managing menus and the overflow menu, collapsing action
 * views, animating visibility and attaching a tab container, without depending on how the toolbar
 * is built.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

/**
 * This is the interface to the app toolbar, abstracting its implementation.
 */
public interface ToolbarWrapper {

    void setMenuCallbacks(MenuPresenter.Callback presenterCb, MenuBuilder.Callback menuBuilderCb);

    Menu getMenu();

    /**
     * Icons and navigation icons can each be given either as a resource id or as a Drawable,
     * through overloads.
     */
    void setIcon(int resId);

    void setIcon(Drawable d);

    void setDisplayOptions(int options);

    void setTitle(CharSequence title);

    void setMenu(Menu menu, MenuPresenter.Callback cb);

    void setLogo(int resId);

    boolean canShowOverflowMenu();

    void dismissPopupMenus();

    void showOverflowMenu();

    void collapseActionView();

    int getDisplayOptions();

    void setWindowTitle(CharSequence title);

    void setNavigationIcon(int resId);

    boolean isTitleTruncated();

    void setHomeButtonEnabled(boolean b);

    int getNavigationMode();

    void saveState();

    /**
     * Returns an animation that moves the toolbar to the given visibility over the given duration,
     * so callers can run or adjust it.
     */
    ViewPropertyAnimation animateVisibility(int visibility, long duration);

    boolean hasEmbeddedTabs();

    void setNavigationIcon(Drawable icon);

    void setCollapsible(boolean collapsible);

    /**
     * @param cb the WindowCallback being passed through.
     */
    void setWindowCallback(Window.Callback cb);

    boolean hasLogo();

    void setProgress(int progress);

    boolean hasExpandedActionView();

    boolean hasIcon();

    Context getContext();

    ViewGroup getViewGroup();

    int getNavigationItemCount();

    void clearNavigationItems();

    CharSequence getTitle();

    /**
     * Attaches a tab container; hasEmbeddedTabs and the navigation item methods report on and
     * clear the navigation items.
     */
    void setTabContainer(TabContainer container);

}
