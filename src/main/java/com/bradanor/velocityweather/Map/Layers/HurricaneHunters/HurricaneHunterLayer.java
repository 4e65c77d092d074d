/*
 * A map layer for hurricane hunter aircraft data. onCreate builds the presenter that draws the
 * markers, starts the loader whose callback hands the loaded list to the presenter, and installs a
 * default info-window adapter. Marker events are resolved through the presenter, from marker to
 * point and from point to hunter, and are passed on only when both are found. onCreate must run
 * before any marker, refresh or destroy call, because those calls use mPresenter and mLoader.
 */
package com.bradanor.velocityweather.Map.Layers.HurricaneHunters;

import android.content.Context;
import android.view.View;

import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunter;
import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunterPoint;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;

import com.google.android.gms.maps.model.Marker;

public final class HurricaneHunterLayer extends Layer
        implements HurricaneHuntersContract.LoadHurricaneHuntersCallback,
        HurricaneHuntersPresenter.OnHurricaneHunterClickListener {
    public HurricaneHuntersPresenter mPresenter;
    public HurricaneHuntersContract.InfoWindowAdapter mInfoWindowAdapter;
    public OnHurricaneHunterClickListener mClickListener;
    public OnHurricaneHunterInfoWindowClickListener mInfoWindowClickListener;
    public HurricaneHuntersContract.Loader mLoader;

    public interface OnHurricaneHunterClickListener {
        void OnHurricaneHunterClick(HurricaneHunter hurricaneHunter,
                HurricaneHunterPoint hurricaneHunterPoint);
    }

    public interface OnHurricaneHunterInfoWindowClickListener {
        void onInfoWindowClick(HurricaneHunter hurricaneHunter,
                HurricaneHunterPoint hurricaneHunterPoint);
    }

    //<editor-fold desc="public methods">
    public void setInfoWindowAdapter(
            HurricaneHuntersContract.InfoWindowAdapter infoWindowAdapter) {
        // Null is rejected; onCreate overwrites any adapter set before it, so a custom one must be
        // set afterwards.
        Preconditions.checkNotNull(infoWindowAdapter,
                "infoWindowAdapter cannot be null");
        mInfoWindowAdapter = infoWindowAdapter;
    }

    public void setOnHurricaneHunterClickListener(
            OnHurricaneHunterClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setOnInfoWindowClickListener(
            OnHurricaneHunterInfoWindowClickListener clickListener) {
        this.mInfoWindowClickListener = clickListener;
    }
    //</editor-fold>

    //<editor-fold desc="Overrides">
    @Override
    public View getInfoContents(Context context, Marker marker) {
        // If either lookup gives null, no content is built and null is returned.
        HurricaneHunterPoint hurricaneHunterPoint = mPresenter.getHurricaneHunterPoint(marker);
        HurricaneHunter hurricaneHunter = mPresenter.getHurricaneHunter(hurricaneHunterPoint);

        if (hurricaneHunter != null && hurricaneHunterPoint != null) {
            return mInfoWindowAdapter.getInfoContents(
                    hurricaneHunter, hurricaneHunterPoint);
        }
        return null;
    }

    @Override
    public View getInfoWindow(Context context, Marker marker) {
        HurricaneHunterPoint hurricaneHunterPoint = mPresenter.getHurricaneHunterPoint(marker);
        HurricaneHunter hurricaneHunter = mPresenter.getHurricaneHunter(hurricaneHunterPoint);

        if (hurricaneHunter != null && hurricaneHunterPoint != null) {
            return mInfoWindowAdapter.getInfoWindow(
                    hurricaneHunter, hurricaneHunterPoint);
        }
        return null;
    }

    @Override
    public void onCreate(LayerOptions options) {
        // Options must be HurricaneHunterLayerOptions; its max age goes to the loader.
        Preconditions.checkInstanceOf(options, HurricaneHunterLayerOptions.class);

        mPresenter = new HurricaneHuntersPresenter(getContext(),
                    this, getZIndex());
        // Registering this layer routes presenter clicks through OnHurricaneHunterClick to the
        // external listener.
        mPresenter.setOnHurricaneHunterClickListener(this);

        mLoader = new HurricaneHuntersLoader(options.getMaxAge());
        mLoader.getHurricaneHunters(this);

        this.mInfoWindowAdapter = new HurricaneHunterInfoWindowAdapter(getContext());
    }

    @Override
    public void onRefresh() {
        // Old markers are removed before the reload, so the new set replaces them instead of being
        // drawn on top.
        mPresenter.removeHurricaneHunters();
        mLoader.getHurricaneHunters(this);
    }

    @Override
    public void onHurricaneHuntersLoaded(List<HurricaneHunter> hurricaneHunters) {
        this.mPresenter.presentHurricaneHunters(hurricaneHunters);
    }

    /**
     * Nothing is drawn; after a refresh the earlier markers are already gone, so the layer stays
     * empty.
     */
    @Override
    public void onDataNotAvailable() {

    }

    @Override
    public void onDestroy() {
        // The loader is cancelled while the presenter still exists, then the presenter's listener
        // is detached and its markers removed, so the presenter holds no link back to this layer
        // once the references are dropped.
        this.mLoader.cancel();
        this.mLoader = null;

        this.mPresenter.setOnHurricaneHunterClickListener(null);
        this.mPresenter.removeHurricaneHunters();
        this.mPresenter = null;

        this.mClickListener = null;
        this.mInfoWindowClickListener = null;
    }
    
    @Override
    public void OnHurricaneHunterClick(HurricaneHunter hurricaneHunter,
            HurricaneHunterPoint hurricaneHunterPoint) {
        if (mClickListener != null) {
            mClickListener.OnHurricaneHunterClick(hurricaneHunter, hurricaneHunterPoint);
        }
    }

    @Override
    public boolean onSelectMarker(Marker marker) {
        // The presenter updates its selection first; the info window opens only when the layer is
        // set to use one.
        mPresenter.onSelectMarker(marker);

        if (isUseInfoWindow()) {
            marker.showInfoWindow();
        }
        return true;
    }

    @Override
    public void onDeselectMarker(Marker marker) {
        mPresenter.onDeselectMarker(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        HurricaneHunterPoint hurricaneHunterPoint = mPresenter.getHurricaneHunterPoint(marker);
        HurricaneHunter hurricaneHunter = mPresenter.getHurricaneHunter(hurricaneHunterPoint);
        if (mInfoWindowClickListener != null && hurricaneHunter != null
                && hurricaneHunterPoint != null) {
            mInfoWindowClickListener.onInfoWindowClick(hurricaneHunter, hurricaneHunterPoint);
        }
    }
    //</editor-fold>
}
