/*
 * Map layer that shows tropical spaghetti plots. onCreate builds three parts: a presenter that
 * draws on the map, a loader that fetches plots and reports back through onSpaghettiPlotsLoaded or
 * onDataNotAvailable, and an info-window adapter. Marker taps, info-window requests and camera
 * changes go to the presenter, which resolves a marker to its plot point. Plot clicks come back
 * from the presenter and are passed to optional outside listeners. onDestroy cancels loading,
 * clears the drawn plots and drops all listeners.
 */
package com.bradanor.velocityweather.Map.Layers.SpaghettiPlots;

import android.content.Context;
import android.view.View;

import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlot;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotModel;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotPoint;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;

import unnamed.CameraChangeListener;
import com.google.android.gms.maps.model.Marker;

public final class SpaghettiPlotLayer extends Layer implements SpaghettiPlotsContract.LoadSpaghettiPlotsCallback, SpaghettiPlotsPresenter.OnSpaghettiPlotClickListener {

    public SpaghettiPlotsPresenter mPresenter;
    public SpaghettiPlotsContract.Loader mLoader;
    public SpaghettiPlotsContract.InfoWindowAdapter mInfoWindowAdapter;

    public OnSpaghettiPlotClickListener mOnSpaghettiPlotClickListener;
    public OnSpaghettiPlotInfoWindowClickListener mOnSpaghettiPlotInfoWindowClickListener;

    @Override
    public void onCreate(LayerOptions options) {
        // The options must be SpaghettiPlotLayerOptions, which carry the
        // draw-only-visible-polygons flag handed to the presenter.
        SpaghettiPlotLayerOptions spaghettiPlotLayerOptions = Preconditions.checkInstanceOf(options, SpaghettiPlotLayerOptions.class);

        // The presenter is created before loading starts because both load callbacks call into
        // mPresenter.
        mPresenter = new SpaghettiPlotsPresenter(getContext(), this, getZIndex(), spaghettiPlotLayerOptions.isDrawOnlyVisiblePolygons());
        mPresenter.setOnClickListener(this);

        mLoader = new SpaghettiPlotsLoader(options.getMaxAge());
        mLoader.getSpaghettiPlots(this);

        // This is the default adapter; setInfoWindowAdapter can replace it with a custom one.
        mInfoWindowAdapter = new SpaghettiPlotInfoWindowAdapter(getContext());
    }

    @Override
    public View getInfoContents(Context context, Marker marker) {
        final SpaghettiPlotPoint point = mPresenter.getSpaghettiPlotPoint(marker);
        return mInfoWindowAdapter.getInfoContents(point);
    }

    @Override
    public View getInfoWindow(Context context, Marker marker) {
        final SpaghettiPlotPoint point = mPresenter.getSpaghettiPlotPoint(marker);
        return mInfoWindowAdapter.getInfoWindow(point);
    }

    @Override
    public void onCameraChange(CameraPosition position, CameraChangeListener listener) {
        super.onCameraChange(position, listener);

        // The new visible region goes to the presenter after the base layer has handled the
        // change.
        mPresenter.onCameraChange(listener.getVisibleRegion());
    }

    @Override
    public void onDestroy() {
        // Loading is cancelled before the loader and presenter references are dropped.
        mLoader.cancel();
        mLoader = null;

        mPresenter.setOnClickListener(null);

        mPresenter.removeSpaghettiPlots();
        mPresenter = null;

        mOnSpaghettiPlotInfoWindowClickListener = null;
        mOnSpaghettiPlotClickListener = null;
    }

    @Override
    public void onRefresh() {
        // Reruns the same loader. This is only valid between onCreate and onDestroy, since
        // onDestroy sets mLoader to null.
        mLoader.getSpaghettiPlots(this);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        SpaghettiPlotPoint point = mPresenter.getSpaghettiPlotPoint(marker);

        if(mOnSpaghettiPlotInfoWindowClickListener != null) {
            mOnSpaghettiPlotInfoWindowClickListener.onInfoWindowClick(point);
        }
    }

    @Override
    public boolean onSelectMarker(Marker marker) {
        // Selection is handed to the presenter first, and the layer's own info window is opened
        // afterwards only if it is enabled.
        mPresenter.onSelectMarker(marker);

        // Check if layer uses its own info window.
        if(isUseInfoWindow()) {
            marker.showInfoWindow();
        }

        // Always consume tap.
        return true;
    }

    @Override
    public void onDeselectMarker(Marker marker) {
        mPresenter.onDeselectMarker(marker);
    }

    @Override
    public void onSpaghettiPlotsLoaded(List<SpaghettiPlot> spaghettiPlots) {
        // A null list is rejected; an empty list is passed to the presenter as is.
        Preconditions.checkNotNull(spaghettiPlots, "spaghettiPlots cannot be null");

        mPresenter.presentSpaghettiPlots(spaghettiPlots);
    }

    @Override
    public void onDataNotAvailable() {
        // When loading fails, the presenter is asked to remove the plots it currently shows.
        mPresenter.removeSpaghettiPlots();
    }

    public void setInfoWindowAdapter(SpaghettiPlotsContract.InfoWindowAdapter infoWindowAdapter) {
        Preconditions.checkNotNull(infoWindowAdapter, "infoWindowAdapter cannot be null");

        mInfoWindowAdapter = infoWindowAdapter;
    }

    public void setOnSpaghettiPlotInfoWindowClickListener(OnSpaghettiPlotInfoWindowClickListener listener) {
        mOnSpaghettiPlotInfoWindowClickListener = listener;
    }

    public void setOnSpaghettiPlotClickListener(OnSpaghettiPlotClickListener listener) {
        mOnSpaghettiPlotClickListener = listener;
    }

    @Override
    public void onSpaghettiPlotClick(SpaghettiPlot spaghettiPlot, SpaghettiPlotModel model, SpaghettiPlotPoint point) {
        if(mOnSpaghettiPlotClickListener != null) {
            mOnSpaghettiPlotClickListener.onClick(spaghettiPlot, model, point);
        }
    }

    public interface OnSpaghettiPlotInfoWindowClickListener {
        void onInfoWindowClick(SpaghettiPlotPoint spaghettiPlotPoint);
    }

    public interface OnSpaghettiPlotClickListener {
        void onClick(SpaghettiPlot spaghettiPlot, SpaghettiPlotModel spaghettiPlotModel, SpaghettiPlotPoint spaghettiPlotPoint);
    }
}
