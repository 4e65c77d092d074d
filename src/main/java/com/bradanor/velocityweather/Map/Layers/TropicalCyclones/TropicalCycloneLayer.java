/*
 * Adapts the tropical cyclone feature to the map layer lifecycle. onCreate builds a presenter that
 * draws storms, a loader that fetches them with this layer as its callback, and a default info
 * window adapter. Loaded lists go to the presenter, and an unavailable result clears the map.
 * Camera changes and marker events are forwarded to the presenter. Info window and click events
 * resolve a marker to its point and storm through the presenter and pass them on to the optional
 * listeners, so onCreate must run before any of these handlers.
 */
package com.bradanor.velocityweather.Map.Layers.TropicalCyclones;

import android.content.Context;
import android.view.View;

import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;

import unnamed.CameraChangeListener;
import com.google.android.gms.maps.model.Marker;

/**
 * Tropical Cyclone Layer
 **/
@SuppressWarnings("unused")
final public class TropicalCycloneLayer extends Layer implements TropicalCyclonesContract.LoadTropicalCyclonesCallback, TropicalCyclonesPresenter.OnTropicalCycloneClickListener {
    /**
     * Created in onCreate and cleared in onDestroy; every handler below dereferences it without a
     * null check.
     */
    public TropicalCyclonesPresenter mPresenter;
    public TropicalCyclonesContract.InfoWindowAdapter mInfoWindowAdapter;
    public TropicalCyclonesLoader mLoader;

    /**
     * Both listeners are optional; each event is dropped while its listener is null.
     */
    public OnTropicalCycloneInfoWindowClickListener mInfoWindowClickListener;
    public OnTropicalCycloneClickListener mClickListener;

    public interface OnTropicalCycloneInfoWindowClickListener {
        /**
         * Called when a user clicks on the info window.
         */
        void onInfoWindowClick(TropicalCyclone cyclone, TropicalCyclonePoint point);
    }

    public interface OnTropicalCycloneClickListener {
        /**
         * Called when a user clicks on the Cyclone pin.
         */
        void OnTropicalCycloneClick(TropicalCyclone cyclone, TropicalCyclonePoint point);
    }

    @Override
    public void onCreate(LayerOptions options) {
        // The cast fails fast when the options are not tropical cyclone options, because the
        // presenter needs the visible-polygons flag.
        TropicalCycloneLayerOptions tropicalCycloneLayerOptions = Preconditions.checkInstanceOf(options, TropicalCycloneLayerOptions.class);

        mPresenter = new TropicalCyclonesPresenter(getContext(), this, getZIndex(), tropicalCycloneLayerOptions.isDrawOnlyVisiblePolygons());
        // The layer receives cyclone clicks from the presenter and relays them to mClickListener.
        mPresenter.setOnTropicalCycloneClickListener(this);

        mLoader = new TropicalCyclonesLoader(options.getMaxAge());
        // The first load starts during creation, so the presenter must exist before this call
        // delivers results.
        mLoader.getTropicalCyclones(this);

        mInfoWindowAdapter = new TropicalCycloneInfoWindowAdapter(getContext());
    }

    @Override
    public void onDestroy() {
        // Cancelling before dropping references stops a pending load from calling back into a
        // layer whose presenter is gone.
        mLoader.cancel();
        mLoader = null;

        // The click listener is unhooked before the storms are removed, so removal cannot trigger
        // a callback into this layer.
        mPresenter.setOnTropicalCycloneClickListener(null);
        mPresenter.removeTropicalCyclones();
        mPresenter = null;

        mClickListener = null;
        mInfoWindowClickListener = null;
    }

    @Override
    public void onRefresh() {
        // Reuses the same loader and callback; the result replaces what the presenter shows.
        mLoader.getTropicalCyclones(this);
    }

    @Override
    public void onTropicalCyclonesLoaded(List<TropicalCyclone> tropicalCyclones) {
        Preconditions.checkNotNull(tropicalCyclones,"tropicalCyclones cannot be null");
        // A null list fails here rather than inside the presenter; an empty list is passed
        // through.
        mPresenter.presentTropicalCyclones(tropicalCyclones);
    }

    @Override
    public void onDataNotAvailable() {
        // With no data, anything drawn earlier is removed instead of showing stale storms.
        mPresenter.removeTropicalCyclones();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition, CameraChangeListener listener) {
        super.onCameraChange(cameraPosition, listener);
        // The presenter gets the listener's current visible region, not the cameraPosition
        // argument.
        mPresenter.onCameraChange(listener.getVisibleRegion());
    }

    @Override
    public boolean onSelectMarker(Marker marker) {
        // The presenter is told of every selection, even when no info window is shown.
        mPresenter.onSelectMarker(marker);

        if (isUseInfoWindow()) {
            marker.showInfoWindow();
        }

        // Returning true reports the selection as handled by this layer whether or not an info
        // window opened.
        return true;
    }

    @Override
    public void onDeselectMarker(Marker marker) {
        mPresenter.onDeselectMarker(marker);
    }

    @Override
    public View getInfoWindow(Context context, Marker marker) {
        // A marker that the presenter does not know yields a null point and storm, and the null
        // result lets the caller fall back to its default.
        TropicalCyclonePoint tropicalCyclonePoint = mPresenter.getTropicalCyclonePoint(marker);
        TropicalCyclone tropicalCyclone = mPresenter.getTropicalCyclone(tropicalCyclonePoint);

        if (tropicalCyclone != null && tropicalCyclonePoint != null) {
            return mInfoWindowAdapter.getInfoWindow(tropicalCyclone, tropicalCyclonePoint);
        }
        return null;
    }

    /**
     * Same lookup as getInfoWindow; with the default adapter this is the method that supplies the
     * visible content.
     */
    @Override
    public View getInfoContents(Context context, Marker marker) {
        TropicalCyclonePoint tropicalCyclonePoint = mPresenter.getTropicalCyclonePoint(marker);
        TropicalCyclone tropicalCyclone = mPresenter.getTropicalCyclone(tropicalCyclonePoint);

        if (tropicalCyclone != null && tropicalCyclonePoint != null) {
            return mInfoWindowAdapter.getInfoContents(tropicalCyclone, tropicalCyclonePoint);
        }

        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        TropicalCyclonePoint tropicalCyclonePoint = mPresenter.getTropicalCyclonePoint(marker);
        TropicalCyclone tropicalCyclone = mPresenter.getTropicalCyclone(tropicalCyclonePoint);

        // The click is dropped unless a listener is set and the marker resolves to both a storm
        // and a point.
        if (mInfoWindowClickListener != null && tropicalCyclone != null && tropicalCyclonePoint != null) {
            mInfoWindowClickListener.onInfoWindowClick(tropicalCyclone, tropicalCyclonePoint);
        }
    }

    public void setInfoWindowAdapter(TropicalCyclonesContract.InfoWindowAdapter adapter) {
        // Null is rejected because the info window methods call the adapter without a null check.
        Preconditions.checkNotNull(adapter, "infoWindowAdapter cannot be null");
        this.mInfoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnTropicalCycloneInfoWindowClickListener listener) {
        mInfoWindowClickListener = listener;
    }

    public void setOnTropicalCycloneClickListener(OnTropicalCycloneClickListener lister) {
        this.mClickListener = lister;
    }

    @Override
    public void OnTropicalCycloneClick (TropicalCyclone cyclone, TropicalCyclonePoint point) {
        if (mClickListener != null) {
            mClickListener.OnTropicalCycloneClick(cyclone, point);
        }
    }

}
