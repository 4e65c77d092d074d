/*
 * LinearLayout that inflates the bottom callout layout into itself and shows either a loading
 * state or content: a title, an icon given as a bitmap or drawable, and an info view inside a
 * scroll view. Each display method also sets its own height: 90dp while loading, 381dp for regular
 * content, or screen height minus 24dp when the info view implements FullScreenContent. Header
 * clicks reach the presenter once one is set. Both display paths read getLayoutParams, so the view
 * must already be in a parent.
 */
package com.zenletor.threatnet.UI.BottomSheet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.BottomSheet;
import unnamed.BottomSheetPresenter;
import unnamed.FullScreenContent;

/**
 * Class {@link BottomSheetView} is used to generate bottom callout views.
 */
public class BottomSheetView extends LinearLayout implements BottomSheet {

    //region Views

    public ImageView weatherImage;
    public TextView titleView;
    public NestedScrollView infoScroll;
    public FrameLayout infoContainer;
    public ProgressBar iconProgress;
    public ProgressBar titleProgress;

    //endregion

    //region Properties

    public BottomSheetPresenter presenter;
    /**
     * Display density converts dp to pixels; for example, at density 2.0 the 381dp content height
     * becomes 762 px.
     */
    public float density;

    //endregion

    //region Constructor

    public BottomSheetView(Context context) {
        super(context);
        // Every constructor ends in initViews, so the child fields are filled whichever
        // constructor is used.
        initViews(context);
    }

    public BottomSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    //endregion

    //region Views

    public final void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //noinspection ConstantConditions
        inflater.inflate(R.layout.layout_bottom_sheet, this, true);

        // The lookups work only because inflate attached the layout to this view just above.
        titleView = (TextView) findViewById(R.id.main_bottomSheetCallout_TextView_title);
        weatherImage = (ImageView) findViewById(R.id.main_bottomSheetCallout_ImageView_weatherImage);
        infoScroll = (NestedScrollView) findViewById(R.id.main_bottomSheetCallout_ScrollView_info);
        iconProgress = (ProgressBar) findViewById(R.id.main_bottomSheetCallout_ProgressBar_icon);
        titleProgress = (ProgressBar) findViewById(R.id.main_bottomSheetCallout_ProgressBar_title);
        infoContainer = (FrameLayout) findViewById(R.id.main_bottomSheetCallout_FrameLayout_forecast);

        density = context.getResources().getDisplayMetrics().density;

        // A click anywhere on the view counts as a header click and is ignored while no presenter
        // is set.
        setOnClickListener(v -> onHeaderClick());
    }

    //endregion

    //region Helpers

    public final void onHeaderClick() {
        if (presenter != null) {
            presenter.onBottomSheetClick();
        }
    }

    /**
     * Undoes the showLoading state, then replaces the content. A NestedScrollView accepts only one
     * direct child, so the old views must be removed before addView.
     */
    public final void showInfo(String title, View info) {
        // Set the ScrollView to show the first item.
        infoScroll.scrollTo(0, 0);
        infoScroll.setVisibility(View.VISIBLE);

        // View reset
        titleView.setVisibility(View.VISIBLE);
        iconProgress.setVisibility(View.INVISIBLE);
        titleProgress.setVisibility(View.INVISIBLE);

        // Clear the info section of any old content.
        infoScroll.removeAllViews();
        infoContainer.removeAllViews();

        // Update title
        titleView.setText(title);

        // Set size
        ViewGroup.LayoutParams params = getLayoutParams();
        if (info instanceof FullScreenContent) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The context must be an Activity; any other context fails this cast.
            Activity activity = (Activity) getContext();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // For example, a 1920 px screen at density 3 gives 1920 - 72 = 1848 px.
            params.height = (int) (metrics.heightPixels - (density * 24));
        } else {
            // For example, at density 2.625 the height is (int) 1000.125 = 1000 px.
            params.height = (int) (381 * density);
            // The forecast container is hidden for regular content, and nothing in this class
            // shows it again.
            infoContainer.setVisibility(View.GONE);
        }

        // Show info, update layout params
        infoScroll.setVisibility(View.VISIBLE);
        infoScroll.addView(info);
        //noinspection ConstantConditions
        setLayoutParams(params);
    }

    //endregion

    //region BottomSheet Interface

    @Override
    public BottomSheetBehavior getBehavior() {
        // BottomSheetBehavior.from throws unless this view's parameters carry a
        // BottomSheetBehavior inside a CoordinatorLayout.
        return BottomSheetBehavior.from(this);
    }

    @Override
    public void setPresenter(BottomSheetPresenter presenter) {
        // Null is accepted here; onHeaderClick checks for it.
        this.presenter = presenter;
    }

    @Override
    public void showBitmapContent(String title, Bitmap icon, View info) {
        // All three arguments are checked before any view is touched, so a bad call leaves the
        // sheet as it was.
        Preconditions.checkNotNull(title, "title cannot be null");
        Preconditions.checkNotNull(icon, "icon cannot be null");
        Preconditions.checkNotNull(info, "info cannot be null");

        // Set the data.
        weatherImage.setImageBitmap(icon);
        weatherImage.setVisibility(View.VISIBLE);
        showInfo(title, info);
    }

    @Override
    public void showDrawableContent(String title, Drawable icon, View info) {
        Preconditions.checkNotNull(title, "title cannot be null");
        Preconditions.checkNotNull(icon, "icon cannot be null");
        Preconditions.checkNotNull(info, "info cannot be null");

        // Set the data.
        weatherImage.setImageDrawable(icon);
        weatherImage.setVisibility(View.VISIBLE);
        showInfo(title, info);
    }

    /**
     * Content is made INVISIBLE rather than GONE, so the views keep their places. The sheet
     * shrinks to 90dp, which is 270 px at density 3.
     */
    @Override
    public void showLoading() {
        // Hide the content.
        infoScroll.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.INVISIBLE);
        weatherImage.setVisibility(View.INVISIBLE);

        // Show the loading items.
        iconProgress.setVisibility(View.VISIBLE);
        titleProgress.setVisibility(View.VISIBLE);

        //noinspection ConstantConditions
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = (int) (90 * density);
        //noinspection ConstantConditions
        setLayoutParams(params);
    }

    //endregion
}
