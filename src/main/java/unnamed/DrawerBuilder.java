/*
 * Fluent builder that wraps an activity's content in an inset-drawing frame layout and applies
 * system-bar options. The with methods record settings, and some of them switch on related ones.
 * build moves the first child of the content parent into the new layout or a supplied container,
 * then sets window flags and padding. withActivity must come before build, and build clears the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mikepenz.materialize.view.ScrimInsetsFrameLayout;

public class DrawerBuilder
{
    public Activity activity;
    public ViewGroup rootView;
    public ScrimInsetsView drawerLayout;
    public ViewGroup contentParent;
    /**
     * When true, the default, build creates the inset layout; when false it only moves the content
     * into containerView, which must then be set.
     */
    public boolean savedInstanceState;
    /**
     * Zero means no color chosen yet; build then takes it from colorRes or, if colorRes is -1,
     * from the theme.
     */
    public int insetForeground;
    public int colorRes;
    public boolean statusBarColorEnabled;
    public boolean lightStatusBar;
    public boolean statusBarPadding;
    public boolean translucentStatusBar;
    public boolean tintStatusBar;
    public boolean navigationBarColorEnabled;
    public boolean navigationBarPadding;
    public boolean tintNavigationBar;
    public boolean fullscreen;
    public boolean translucentNavigation;
    public ViewGroup containerView;
    public ViewGroup.LayoutParams layoutParams;

    public DrawerBuilder()
    {
        savedInstanceState = true;
        insetForeground = 0;
        colorRes = -1;
        statusBarColorEnabled = false;
        lightStatusBar = false;
        statusBarPadding = false;
        translucentStatusBar = false;
        tintStatusBar = true;
        navigationBarColorEnabled = false;
        navigationBarPadding = false;
        tintNavigationBar = false;
        fullscreen = false;
        translucentNavigation = false;
        containerView = null;
        layoutParams = null;
    }

    /**
     * Takes the content parent from the activity's view with that fixed id; a later withRootView
     * replaces it, and calling this after withRootView overrides that.
     */
    public DrawerBuilder withActivity(Activity activity1)
    {
        contentParent = (ViewGroup)activity1.findViewById(0x1020002);
        activity = activity1;
        return this;
    }

    public DrawerBuilder withContainer(ViewGroup viewgroup)
    {
        containerView = viewgroup;
        return this;
    }

    /**
     * Turning fullscreen on also turns on the translucent status bar and turns off both tints;
     * turning it off changes nothing else, and later tint calls can turn tints back on.
     */
    public DrawerBuilder withFullscreen(boolean flag)
    {
        fullscreen = flag;
        if (fullscreen)
        {
            withTranslucentStatusBar(true);
            withTintStatusBar(false);
            withTintNavigationBar(false);
        }
        return this;
    }

    public DrawerResult build()
    {
        if (activity == null)
            throw new RuntimeException("please pass an activity");
        if (savedInstanceState)
        {
            drawerLayout = (ScrimInsetsFrameLayout)activity.getLayoutInflater().inflate(MaterializeLayouts.materialize, contentParent, false);
            if (contentParent == null || contentParent.getChildCount() == 0)
                throw new RuntimeException("You have to set your layout for this activity with setContentView() first. Or you build the drawer on your own with .buildView()");
            View view = contentParent.getChildAt(0);
            boolean flag;
            // A first child already carrying the root id comes from an earlier wrap; in that case
            // every child is removed, not just this one.
            if (view.getId() == MaterializeIds.materialize_root)
                flag = true;
            else
                flag = false;
            // Example: insetForeground 0 and colorRes -1 resolve the theme's primary dark color
            // with a fallback; a nonzero insetForeground set beforehand is kept.
            if (insetForeground == 0 && colorRes != -1)
                insetForeground = ColorLookup.getColor(activity, colorRes);
            else
            if (insetForeground == 0)
                insetForeground = SystemBarUtils.resolveColor(activity, MaterializeAttrs.colorPrimaryDark, MaterializeColors.materialize_primary_dark);
            drawerLayout.setInsetForeground(insetForeground);
            drawerLayout.setTintStatusBar(tintStatusBar);
            drawerLayout.setTintNavigationBar(tintNavigationBar);
            boolean flag1;
            // System UI stays visible only when neither fullscreen nor translucent navigation is
            // on.
            if (!fullscreen && !translucentNavigation)
                flag1 = true;
            else
                flag1 = false;
            drawerLayout.setSystemUIVisible(flag1);
            if (flag)
                contentParent.removeAllViews();
            else
                contentParent.removeView(view);
            // The activity's original content becomes the inset layout's child and fills it in
            // both directions.
            drawerLayout.getView().addView(view, new FrameLayout.LayoutParams(-1, -1));
            rootView = drawerLayout.getView();
            // With a container, the container becomes the root and holds the inset layout;
            // otherwise the inset layout itself is the root.
            if (containerView != null)
            {
                rootView = containerView;
                rootView.addView(drawerLayout.getView(), new ViewGroup.LayoutParams(-1, -1));
            }
            // This id is what lets a later build recognise content that is already wrapped.
            rootView.setId(MaterializeIds.materialize_root);
            if (layoutParams == null)
                layoutParams = new ViewGroup.LayoutParams(-1, -1);
            contentParent.addView(rootView, layoutParams);
        } else
        {
            if (containerView == null)
                throw new RuntimeException("please pass a container");
            View view = contentParent.getChildAt(0);
            contentParent.removeView(view);
            containerView.addView(view, new FrameLayout.LayoutParams(-1, -1));
            if (layoutParams == null)
                layoutParams = new ViewGroup.LayoutParams(-1, -1);
            contentParent.addView(containerView, layoutParams);
        }
        if (translucentNavigation && Build.VERSION.SDK_INT >= 16)
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        if (lightStatusBar && Build.VERSION.SDK_INT >= 21)
            SystemBarUtils.setTranslucentStatusFlag(activity, false);
        if (translucentStatusBar && Build.VERSION.SDK_INT >= 21)
            SystemBarUtils.setTranslucentNavigationFlag(activity, true);
        if ((statusBarColorEnabled || navigationBarColorEnabled) && Build.VERSION.SDK_INT >= 21)
            activity.getWindow().addFlags(0x80000000);
        if (statusBarColorEnabled && Build.VERSION.SDK_INT >= 21)
        {
            SystemBarUtils.setTranslucentStatusFlag(activity, false);
            activity.getWindow().setStatusBarColor(0);
        }
        if (navigationBarColorEnabled && Build.VERSION.SDK_INT >= 21)
        {
            SystemBarUtils.setTranslucentNavigationFlag(activity, true);
            activity.getWindow().setNavigationBarColor(0);
        }
        // Padding stays 0 unless its option is on and the SDK is 21 or higher; with only
        // statusBarPadding on, top padding is the status bar height and bottom padding is 0.
        int i = 0;
        int j = 0;
        if (statusBarPadding && Build.VERSION.SDK_INT >= 21)
            i = SystemBarUtils.getStatusBarHeight(activity);
        if (navigationBarPadding && Build.VERSION.SDK_INT >= 21)
            j = SystemBarUtils.getNavigationBarHeight(activity);
        // The null check skips padding when no inset layout was built.
        if ((statusBarPadding || navigationBarPadding) && Build.VERSION.SDK_INT >= 21 && drawerLayout != null)
            drawerLayout.getView().setPadding(0, i, 0, j);
        // With the activity cleared, a second build throws until withActivity is called again.
        activity = null;
        return new DrawerResult(this);
    }

    public DrawerBuilder withRootView(ViewGroup viewgroup)
    {
        contentParent = viewgroup;
        return this;
    }

    /**
     * Turning translucent navigation on also turns fullscreen on, with its side effects; turning
     * it off leaves fullscreen unchanged.
     */
    public DrawerBuilder withTranslucentNavigation(boolean flag)
    {
        translucentNavigation = flag;
        if (translucentNavigation)
        {
            withFullscreen(translucentNavigation);
        }
        return this;
    }

    /**
     * Turning the navigation-bar tint on also turns on the translucent status bar.
     */
    public DrawerBuilder withTintNavigationBar(boolean flag)
    {
        tintNavigationBar = flag;
        if (tintNavigationBar)
        {
            withTranslucentStatusBar(true);
        }
        return this;
    }

    public DrawerBuilder withTintStatusBar(boolean flag)
    {
        tintStatusBar = flag;
        return this;
    }

    public DrawerBuilder withTranslucentStatusBar(boolean flag)
    {
        translucentStatusBar = flag;
        return this;
    }

    public DrawerBuilder withStatusBarColorEnabled(boolean flag)
    {
        statusBarColorEnabled = flag;
        return this;
    }


    public DrawerBuilder withSavedInstanceState(boolean flag)
    {
        savedInstanceState = flag;
        return this;
    }

}
