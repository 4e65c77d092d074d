/*
 * Shows the lightning strikes of the last timestep minutes for the visible map region and can hand
 * out an animation of past frames. onCreate builds the presenter and loads once right away. Every
 * camera change starts a new load for the new region. The loaded list goes straight to the
 * presenter. onDestroy cancels the load and removes the markers.
 */
package com.bradanor.velocityweather.Map.Layers.LightningStrikes;

import com.bradanor.velocityweather.Core.Models.Observation.LightningStrike;
import com.bradanor.velocityweather.Map.Animation.Animation;
import com.bradanor.velocityweather.Map.Animation.DependedAnimation;
import com.bradanor.velocityweather.Map.AnimationLayer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.Date;
import java.util.List;

import unnamed.CameraChangeListener;
import com.google.android.gms.maps.model.VisibleRegion;

public final class LightningStrikesLayer extends AnimationLayer implements LightningStrikesContract.LoadLightningStrikesCallback {

    public LightningStrikesContract.Loader mLoader;
    
    public LightningStrikesContract.Presenter mPresenter;

    public LightningStrikesLayer() {
        super();
        
        mLoader = new LightningStrikesLoader();
    }

    @Override
    public void onCreate(LayerOptions options) {
        Preconditions.checkInstanceOf(options, LightningStrikesLayerOptions.class);
        // 15 minutes, so each load covers 15 × 60 × 1000 = 900000 ms before the present moment.
        timestep = 15.0f;

        mPresenter = new LightningStrikesPresenter(getContext(), this, getZIndex());
        
        // Loads for the current view at once instead of waiting for the first camera move.
        onCameraChange(getCameraPosition(), getProjection());
    }

    @Override
    public void onCameraChange(final CameraPosition cameraPosition, final CameraChangeListener projection) {
        final VisibleRegion visibleRegion = projection.getVisibleRegion();

        final Date endDate = new Date();
        final Date startDate = new Date();
        startDate.setTime((long) (endDate.getTime() - (timestep * 60.0f * 1000)));
        
        // LightningStrikesLoader cancels its previous request before starting this one, so rapid
        // camera moves do not stack requests.
        mLoader.getLightningStrikes(visibleRegion, startDate, endDate, this);
    }
    
    @Override
    public void onLightningStrikesLoaded(List<LightningStrike> lightningStrikes) {
        mPresenter.presentLightningStrikes(lightningStrikes);
    }

    @Override
    public void onDataNotAvailable() {

    }

    @Override
    public void onDestroy() {
        mLoader.cancel();
        mLoader = null;
        // Removes the markers before the presenter reference is dropped, because nothing else
        // holds them after that.
        mPresenter.removeLightningStrikes();
        mPresenter = null;
    }

    @Override
    public Animation getAnimation() {
        // The animation shares this layer's presenter and timestep and takes the visible region as
        // it is at this call.
        final LightningStrikesAnimation lightningStrikesAnimation = new LightningStrikesAnimation(mPresenter, getVisibleRegion(), timestep);
        return new DependedAnimation(lightningStrikesAnimation, lightningStrikesAnimation);
    }
}
