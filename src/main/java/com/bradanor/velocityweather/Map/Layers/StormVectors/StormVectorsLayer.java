/*
 * Shows the storm vectors loaded for the options' nexradSite as markers on a map layer. onCreate
 * reads the options, builds a presenter that draws through this layer at its z-index, and asks the
 * subclass's loader for vectors, with this layer as the callback. Loaded vectors are filtered by
 * displayTypes before drawing. Selecting a marker cancels pending requests, highlights the marker
 * and requests the cities under its fan, which are drawn and then passed to the click listener.
 * onRefresh and onDestroy clear the drawn shapes through the presenter.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors;

import android.content.Context;
import android.view.View;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;

import com.google.android.gms.maps.model.Marker;

public abstract class StormVectorsLayer extends Layer implements StormVectorsLayerContract.LoadStormVectorsCallback, StormVectorsLayerContract.LoadCitiesCallback {

    public List<String> displayTypes;
    public String nexradSite;
    public StormVectorsLayerContract.InfoWindowAdapter mInfoWindowAdapter;
    public StormVectorsPresenter mPresenter;
    public StormVectorsLayerContract.Loader mLoader;

    public OnStormVectorClickListener mStormVectorClickListener;
    public OnStormVectorInfowWindowClickListener mStormVectorInfowWindowClickListener;

    public interface OnStormVectorClickListener {
        void onClick(StormVector stormVector);
        void onReceivedPlacemarks(StormVector stormVector, List<Placemark> placemarks);
    }

    public interface OnStormVectorInfowWindowClickListener {
        void onInfoWindowClick(StormVector stormVector);
    }

    /**
     * Subclasses supply the loader; onCreate calls this once and keeps the result in mLoader,
     * which every later request and cancel goes through.
     */
    public abstract StormVectorsLayerContract.Loader getLoader();

    @Override
    public void onCreate(LayerOptions layerOptions) {
        StormVectorsLayerOptions stormVectorsLayerOptions = Preconditions.checkInstanceOf(layerOptions, StormVectorsLayerOptions.class);

        displayTypes = stormVectorsLayerOptions.displayTypes;
        nexradSite = stormVectorsLayerOptions.nexradSite;

        // The presenter must exist before the load starts, because onStormVectorsLoaded draws
        // through mPresenter.
        mPresenter = new StormVectorsPresenter(getContext(), this, getZIndex());

        mLoader = getLoader();

        // Results come back through onStormVectorsLoaded or onDataNotAvailable on this layer.
        mLoader.getStormVectors(nexradSite, this);

        // Assigning here overwrites any adapter passed to setInfoWindowAdapter before onCreate
        // ran, so a custom adapter has to be set afterwards.
        mInfoWindowAdapter = new StormVectorInfoWindowAdapter(getContext());
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops a pending vectors or cities response from drawing markers after the
        // vectors are removed.
        mLoader.cancel();
        // From here on onRefresh and onSelectMarker must not be called, since both dereference
        // mLoader.
        mLoader = null;

        mPresenter.removeStormVectors();

        mInfoWindowAdapter = null;
        mStormVectorClickListener = null;
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps the old markers from staying next to the new set that
        // onStormVectorsLoaded draws.
        mPresenter.removeStormVectors();
        mLoader.getStormVectors(nexradSite, this);
    }

    @Override
    public boolean onSelectMarker(Marker marker) {
        // This drops any cities request for a previously selected vector, so its cities are not
        // drawn for this selection. In StormVectorsLoader it also cancels the last vectors
        // request.
        mLoader.cancel();

        mPresenter.onSelectMarker(marker);

        // The marker must be one the presenter drew for a vector, because the lookup uses the
        // marker as its key.
        StormVector stormVector = mPresenter.getStormVector(marker);

        // Only vectors with a fan have an area to look up cities in. The loader also checks that
        // the fan has polygon points.
        if (stormVector.fan != null) {
            mLoader.requestCities(stormVector, this);
        }

        if (isUseInfoWindow()) {
            marker.showInfoWindow();
        }

        if (mStormVectorClickListener != null) {
            mStormVectorClickListener.onClick(stormVector);
        }

        return true;
    }

    @Override
    public void onDeselectMarker(Marker marker) {
        mPresenter.deselectMarker(marker);
    }

    @Override
    public View getInfoContents(Context context, Marker marker) {
        StormVector stormVector = mPresenter.getStormVector(marker);
        return mInfoWindowAdapter.getInfoContents(stormVector);
    }

    @Override
    public View getInfoWindow(Context context, Marker marker) {
        StormVector stormVector = mPresenter.getStormVector(marker);
        return mInfoWindowAdapter.getInfoWindow(stormVector);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        StormVector stormVector = mPresenter.getStormVector(marker);

        if (mStormVectorInfowWindowClickListener != null) {
            mStormVectorInfowWindowClickListener.onInfoWindowClick(stormVector);
        }
    }

// InfoWindow ==================================

    public void setInfoWindowAdapter(StormVectorsLayerContract.InfoWindowAdapter infoWindowAdapter) {
        Preconditions.checkNotNull(infoWindowAdapter, "infoWindowAdapter cannot be null");
        mInfoWindowAdapter = infoWindowAdapter;
    }

    public void setOnStormVectorClickListener(OnStormVectorClickListener listener) {
        mStormVectorClickListener = listener;
    }

    public void setOnStormVectorInfowWindowClickListener(OnStormVectorInfowWindowClickListener listener) {
        mStormVectorInfowWindowClickListener = listener;
    }

// StormVectorsLayerContract.LoadStormVectorsCallback ==================================

    @Override
    public void onDataNotAvailable() {
        // do nothing
    }

    @Override
    public void onStormVectorsLoaded(List<StormVector> stormVectors) {
        addStormVectorsOnMap(stormVectors);
    }

// StormVectorsLayerContract.LoadCitiesCallback ==================================

    @Override
    public void onCitiesLoaded(StormVector stormVector, List<Placemark> placemarks) {
        // City markers are drawn before the listener is told and stay until the marker is
        // deselected or the vectors are removed.
        mPresenter.presentCityMarkers(placemarks);
        
        if (mStormVectorClickListener != null) {
            mStormVectorClickListener.onReceivedPlacemarks(stormVector, placemarks);
        }
    }

    /**
     * Type matching uses List.contains, so it relies on equals. With displayTypes ["A"], a vector
     * of type "B" gets no marker and so can never be selected.
     */
    private void addStormVectorsOnMap(List<StormVector> stormVectors) {
        for (StormVector stormVector : stormVectors) {
            if (displayTypes.contains(stormVector.type)) {
                mPresenter.presentStormVector(stormVector);
            }
        }
    }

}
