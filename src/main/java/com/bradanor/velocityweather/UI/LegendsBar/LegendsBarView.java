/*
 * Legends bar widget that inflates a pager of legends, an empty-state label and a floating info
 * view, and creates its own LegendsBar presenter backed by a new LegendsBarModel. The presenter is
 * attached and detached with the window. It calls back showLegends or showEmptyLegendsBar, which
 * switch between the pager and the empty label. A long press on the pager shows the info view for
 * the legend entry under the finger; while it is visible, finger moves update it and lifting the
 * finger hides it.
 */
package com.bradanor.velocityweather.UI.LegendsBar;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.UI.LegendsBar.View.LegendEntryInfoView;
import com.bradanor.velocityweather.Utilities.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.core.view.GestureDetectorCompat;

public class LegendsBarView extends LinearLayout implements LegendsBarContract.View,
        View.OnTouchListener {
    public LegendsViewPager mLegendViewPager;
    public LegendsPagerAdapter mLegendsPagerAdapter;
    public GestureDetectorCompat mDetector;

    public LegendsBar mLegendsBar;
    public TextView mEmptyLegendsView;
    public LegendEntryInfoView mLegendEntryInfoView;
    /**
     * Passed to the pager adapter on every showLegends call, so a change through
     * setTrioLegendCodes takes effect only at the next showLegends.
     */
    public List<String> mTrioLegendCodes = new ArrayList<String>();

    public LegendsBarView(Context context) {
        super(context);
        init();
    }

    public LegendsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // Centers the info view on x, keeping it a small margin inside this view's edges.
    private int getInfoLeftMargin(float x) {
        // 7dp converted to pixels. Example with density 2 (offset 14), view width 1000 and info
        // width 200: x=50 gives 50-100-14 < 0, so margin 14; x=500 gives 600 < 986, so margin 400;
        // x=950 gives 1050, not below 986, so margin 1000-200-14 = 786.
        int offset = (int) (7.0 * (Resources.getSystem().getDisplayMetrics().density));

        int leftOffset = (int) (x - (mLegendEntryInfoView.getWidth() * 0.5));

        if (((x - (mLegendEntryInfoView.getWidth() * 0.5) - offset) < 0)) {
            return offset;
        }

        if ((x + (mLegendEntryInfoView.getWidth() * 0.5)) < (getWidth() - offset)) {
            return leftOffset;
        }

        return getWidth() - mLegendEntryInfoView.getWidth() - offset;
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_legends_bar, this, true);

        mLegendsPagerAdapter = new LegendsPagerAdapter();

        mLegendViewPager = (LegendsViewPager) findViewById(R.id.view_legends_bar_pager);
        mLegendViewPager.setAdapter(mLegendsPagerAdapter);
        mLegendViewPager.setOnTouchListener(this);
        mLegendViewPager.setVisibility(View.GONE);

        mLegendEntryInfoView = (LegendEntryInfoView) findViewById(R.id.view_legends_bar_info);
        mLegendEntryInfoView.setVisibility(View.GONE);

        mEmptyLegendsView = (TextView) findViewById(R.id.textview_empty);
        mEmptyLegendsView.setVisibility(View.VISIBLE);

        mDetector = new GestureDetectorCompat(getContext(), new Gesture());

        // The presenter is built here, so callers reach it through getLegendsBar instead of
        // supplying their own.
        this.mLegendsBar = new LegendsBar(new LegendsBarModel());
        this.mLegendsBar.start();
    }

    private void updateInfo(int x) {
        Legend.LegendEntry entry = mLegendViewPager.getColor(x);
        // If no entry lies under x, the info view keeps its last value and position.
        if (entry == null) return;

        mLegendEntryInfoView.setParams(entry.value, entry.color);
        updateLegendEntryInfoLayout(x);
    }

    private void updateLegendEntryInfoLayout(int x) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLegendEntryInfoView.getLayoutParams();

        params.leftMargin = getInfoLeftMargin(x);

        mLegendEntryInfoView.setLayoutParams(params);
    }

    public LegendsBar getLegendsBar()
    {
        return mLegendsBar;
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mLegendsBar.attachView(this);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLegendsBar.detachView();
    }

    public boolean onTouch(View v, MotionEvent event) {
        // While the info view is visible, moves are consumed here to track the finger and skip the
        // gesture detector. An up hides the info view and then still passes the event to the
        // detector.
        if ((mLegendEntryInfoView.getVisibility() == View.VISIBLE) && (event.getAction() == MotionEvent.ACTION_MOVE)) {
            updateInfo((int) event.getRawX());

            return true;
        } else if ((mLegendEntryInfoView.getVisibility() == View.VISIBLE) && (event.getAction() == MotionEvent.ACTION_UP)) {
            mLegendEntryInfoView.setVisibility(View.GONE);
        }

        return mDetector.onTouchEvent(event);
    }

    public void setTrioLegendCodes(List<String> codes) {
        if (CollectionUtils.notEmpty(codes)) {
            // The caller's list is kept as is; null or empty input is replaced with a fresh empty
            // list, so the adapter never receives null.
            mTrioLegendCodes = codes;
        } else {
            mTrioLegendCodes = new ArrayList<String>();
        }
    }

    public void showEmptyLegendsBar() {
        mLegendsPagerAdapter.clear();
        mLegendsPagerAdapter.notifyDataSetChanged();
        mEmptyLegendsView.setVisibility(View.VISIBLE);
        mLegendViewPager.setVisibility(View.GONE);
    }

    public void showLegends(Set<LegendModel> models) {
        mLegendsPagerAdapter.setLegends(models, mTrioLegendCodes);
        mLegendsPagerAdapter.notifyDataSetChanged();
        mEmptyLegendsView.setVisibility(View.GONE);
        mLegendViewPager.setVisibility(View.VISIBLE);
    }

    public class Gesture extends GestureDetector.SimpleOnGestureListener {
        private Gesture() {
        }

        public void onLongPress(MotionEvent event) {
            // Fills and places the info view before making it visible, so it appears at the
            // pressed position.
            updateInfo((int) event.getRawX());
            mLegendEntryInfoView.setVisibility(View.VISIBLE);
        }
    }
}
