/*
 * Shows lightning strikes as an animation, one frame per date, each frame holding the strikes from
 * the mTimestep minutes that end at that date. prepareFrames starts one request per date through
 * the inner loader. Each response is stored in the cache under its date string and reported to the
 * listener as progress. updateFrame clears the markers and then presents the cached list for the
 * requested frame. stopAnimation cancels every pending request and empties the cache. The same
 * instance is both data source and delegate of a DependedAnimation, so loading and drawing share
 * this one cache.
 */
package com.bradanor.velocityweather.Map.Layers.LightningStrikes;

import com.bradanor.velocityweather.Core.Models.Observation.LightningStrike;
import com.bradanor.velocityweather.Core.Models.Observation.LightningStrikeArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Map.Animation.Animation;
import com.bradanor.velocityweather.Map.Animation.DependedAnimation;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.maps.model.VisibleRegion;

public class LightningStrikesAnimation implements DependedAnimation.DependendAnimationDataSource, DependedAnimation.DependendAnimationDelegate {

    public LightningStrikesContract.Presenter mPresenter;
    public LightningStrikesAnimationLoader mLoader;
    
    /**
     * Window length in minutes; prepareFrames multiplies it by 60000 to get milliseconds.
     */
    public float mTimestep;
    
    public VisibleRegion mVisibleRegion;

    public LightningStrikesAnimation(final LightningStrikesContract.Presenter presenter, final VisibleRegion visibleRegion, final float timestep) {
        mPresenter = presenter;
        mVisibleRegion = visibleRegion;
        mTimestep = timestep;
        mLoader = new LightningStrikesAnimationLoader();
    }
    
    private VisibleRegion getVisibleRegion() {
        return mVisibleRegion;
    }
    
    /**
     * Keyed by Date.toString(), which resolves only to whole seconds, so two frame dates in the
     * same second share one entry.
     */
    public HashMap<String, List<LightningStrike>> cache = new HashMap<>();
    
    public class LightningStrikesAnimationLoader {
        
        /**
         * Every request is kept here so that cancel() can stop all frames still loading. Unlike
         * LightningStrikesLoader, a new request does not cancel earlier ones, because
         * prepareFrames runs one per frame at the same time.
         */
        public List<TextProductRequest<LightningStrikeArray>> productRequests = new ArrayList<>();

        private LightningStrikesAnimationLoader() {
        }
        
        public void cancel() {
            for (TextProductRequest<LightningStrikeArray> productRequest : productRequests) {
                productRequest.cancel();
            }
        }
        
        public void getLightningStrikes(final VisibleRegion visibleRegion,final Date startDate, final Date endDate, final LightningStrikesContract.LoadLightningStrikesCallback callback) {
            // The region's farLeft and nearRight corners bound the query.
            final TextProductRequest<LightningStrikeArray> productRequest = VelocityWeatherAPI.observation().getLightningStrikes(visibleRegion.farLeft, visibleRegion.nearRight, startDate, endDate);

            productRequest.executeAsync(new UIThreadAPICallback<LightningStrikeArray>() {
                @Override
                public void onResponse(LightningStrikeArray response) {
                    callback.onLightningStrikesLoaded(response);
                }

                @Override
                public void onError(Error error) {

                }
            });
            
            productRequests.add(productRequest);
        }
    }
    
    @Override
    public void prepareFrames(final List<Date> dates, final OnFrameLoadedListener listener) {
        Preconditions.checkNotNull(listener);

        final VisibleRegion visibleRegion = getVisibleRegion();
        
        final int total = dates.size();
        // Counts only frames whose strikes arrived, so the listener sees progress as loaded out of
        // total.
        final AtomicInteger loaded = new AtomicInteger(0);

        for (final Date date : dates) {
            
            // With mTimestep 15 the window starts 900000 ms before the frame date, giving that
            // frame 15 minutes of strikes.
            final Date startDate = new Date(date.getTime() - (long) (mTimestep * 60000.0f));
            
            mLoader.getLightningStrikes(visibleRegion, startDate, date, new LightningStrikesContract.LoadLightningStrikesCallback() {
                @Override
                public void onLightningStrikesLoaded(List<LightningStrike> lightningStrikes) {
                    cache.put(date.toString(), lightningStrikes);
                    listener.onFrameLoaded(loaded.incrementAndGet(), total);
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }
    }

    @Override
    public boolean isFrameExist(Date date) {
        // Reports every date as present, whether or not its strikes have arrived in the cache.
        return true;
    }

    @Override
    public void prepareAnimation() {
        
    }

    @Override
    public void startAnimation() {
        // Clears the markers the live layer drew, so only animation frames show while it runs.
        mPresenter.removeLightningStrikes();
    }

    @Override
    public void stopAnimation() {
        mLoader.cancel();
        cache.clear();
    }

    @Override
    public void updateFrame(Animation animation, Date frame) {
        // Clearing first means presentLightningStrikes below adds every strike of this frame
        // fresh. A missing or empty cache entry leaves the map with no strikes.
        mPresenter.removeLightningStrikes();

        final List<LightningStrike> lightningStrikes = cache.get(frame.toString());

        if (lightningStrikes != null && lightningStrikes.size() > 0) {
            mPresenter.presentLightningStrikes(lightningStrikes);
        }
    }
}
