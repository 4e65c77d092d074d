/*
 * Draws a list of tropical spaghetti plots on a map layer by creating one SpaghettiPlotPresenter
 * per plot and keeping them in presenters, and relays clicks from those child presenters to one
 * outside listener. presentSpaghettiPlots stores the list and triggers a full redraw, and
 * onCameraChange redraws again, so every redraw first removes all existing child presenters and
 * then rebuilds them. When mDrawOnlyVisiblePlots is set, only plots whose bounds intersect the
 * layer's visible region are drawn. Marker select and deselect events are passed to every child
 * presenter.
 */
package com.bradanor.velocityweather.Map.Layers.SpaghettiPlots;

import android.content.Context;

import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlot;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotModel;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotPoint;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.MapHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Controller class to draw spaghetti plots on the map
 */
public class SpaghettiPlotsPresenter implements SpaghettiPlotsContract.Presenter, SpaghettiPlotPresenter.OnSpaghettiPlotModelClickListener {

    public Context mContext;
    public Layer mLayer;
    public float mZIndex = 0;
    public boolean mDrawOnlyVisiblePlots;
    /**
     * Optional receiver of plot clicks; while null, clicks from child presenters are dropped.
     */
    public OnSpaghettiPlotClickListener mOnClickListener;

    /**
     * Child presenters currently drawn; emptied by removeSpaghettiPlots and refilled on each
     * redraw.
     */
    public List<SpaghettiPlotPresenter> presenters = new ArrayList<>();
    public List<SpaghettiPlot> mSpaghettiPlots = new ArrayList<>();

    public SpaghettiPlotsPresenter(Context mContext, Layer mLayer, float mZIndex, boolean mDrawOnlyVisiblePlots) {
        this.mContext = mContext;
        this.mLayer = mLayer;
        this.mZIndex = mZIndex;
        this.mDrawOnlyVisiblePlots = mDrawOnlyVisiblePlots;
    }

    private void drawSpaghettiPlot(SpaghettiPlot spaghettiPlot) {
        // Registers this object as the child's click listener before drawing, so clicks on the new
        // plot reach onSpaghettiPlotModelClick.
        SpaghettiPlotPresenter presenter = new SpaghettiPlotPresenter(mContext, mLayer, mZIndex);
        presenter.setOnModelClickListener(this);
        presenter.presentSpaghettiPlot(spaghettiPlot);
        presenters.add(presenter);
    }

    private void drawSpaghettiPlots() {
        // Clearing first keeps each plot drawn at most once, since every call creates fresh child
        // presenters.
        removeSpaghettiPlots();
        if(mDrawOnlyVisiblePlots){
            drawSpaghettiPlots(mSpaghettiPlots, mLayer.getVisibleRegionBounds());
        }
        else{
            drawSpaghettiPlots(mSpaghettiPlots);
        }
    }
    private void drawSpaghettiPlots(List<SpaghettiPlot> spaghettiPlots) {
        mSpaghettiPlots = Preconditions.checkNotNull(spaghettiPlots, "spaghettiPlots cannot be null");

        for (SpaghettiPlot spaghettiPlot : spaghettiPlots) {
            drawSpaghettiPlot(spaghettiPlot);
        }
    }

    private void drawSpaghettiPlots(List<SpaghettiPlot> spaghettiPlots, LatLngBounds latLngBounds) {
        mSpaghettiPlots = Preconditions.checkNotNull(spaghettiPlots, "spaghettiPlots cannot be null");

        for (SpaghettiPlot spaghettiPlot : spaghettiPlots) {
            // Plots with no overlap with the current view get no presenter at all, so they have no
            // markers to select until a later camera change brings them into view.
            if (MapHelper.intersects(latLngBounds, spaghettiPlot.bounds)) {
                drawSpaghettiPlot(spaghettiPlot);
            }
        }
    }

    public SpaghettiPlotPoint getSpaghettiPlotPoint(Marker marker) {
        // Assumes the marker's tag is a SpaghettiPlotPoint; any other tag type throws
        // ClassCastException, and an untagged marker yields null.
        return (SpaghettiPlotPoint)marker.getTag();
    }


    public void onCameraChange(VisibleRegion visibleRegion) {
        drawSpaghettiPlots();
    }

    public void onDeselectMarker(Marker marker) {
        for (SpaghettiPlotPresenter presenter : presenters) {
            presenter.onDeselectMarker(marker);
        }
    }

    public void onSelectMarker(Marker marker) {
        for (SpaghettiPlotPresenter presenter : presenters) {
            presenter.onSelectMarker(marker);
        }
    }

    @Override
    public void onSpaghettiPlotModelClick(SpaghettiPlotPresenter presenter, SpaghettiPlotModel spaghettiPlotModel, SpaghettiPlotPoint spaghettiPlotPoint) {
        if(mOnClickListener != null){
            mOnClickListener.onSpaghettiPlotClick(presenter.getSpaghettiPlot(), spaghettiPlotModel, spaghettiPlotPoint);
        }
    }

    @Override
    public void presentSpaghettiPlots(List<SpaghettiPlot> spaghettiPlots){
        mSpaghettiPlots = Preconditions.checkNotNull(spaghettiPlots, "spaghettiPlots cannot be null");
        drawSpaghettiPlots();
    }

    @Override
    public void removeSpaghettiPlots() {
        for (SpaghettiPlotPresenter presenter : presenters) {
            // The listener is detached before removal so a removed plot can no longer report
            // clicks to this object.
            presenter.setOnModelClickListener(null);
            presenter.removeSpaghettiPlot();
        }
        presenters.clear();
    }

    public void setOnClickListener(OnSpaghettiPlotClickListener listener){
        mOnClickListener = listener;
    }

    public interface OnSpaghettiPlotClickListener {
        void onSpaghettiPlotClick(SpaghettiPlot spaghettiPlot, SpaghettiPlotModel spaghettiPlotModel, SpaghettiPlotPoint spaghettiPlotPoint);
    }
}
