/*
 * Manages one HurricaneHunterPresenter per flight, all sharing one layer and one z index.
 * presentHurricaneHunters creates and registers a child for each hunter, and
 * removeHurricaneHunters detaches and clears them. Marker selection events are passed to every
 * child, and each child ignores markers it does not own. Point clicks from the children come back
 * through OnHurricaneHunterPointClick and are forwarded, with the child's hunter, to the outer
 * listener.
 */
package com.bradanor.velocityweather.Map.Layers.HurricaneHunters;

import android.content.Context;

import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunter;
import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunterPoint;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.Marker;

public class HurricaneHuntersPresenter implements HurricaneHuntersContract.Presenter, HurricaneHunterPresenter.OnHurricaneHunterPointClickListener {

    public List<HurricaneHunterPresenter> presenters = new ArrayList<>();

    public Layer mLayer;
    public Context mContext;
    public float mZIndex = 0;

    public HurricaneHuntersPresenter(Context context, Layer layer, float zIndex) {
        mContext = context;
        mLayer = layer;
        mZIndex = zIndex;
    }

    @Override
    public void OnHurricaneHunterPointClick(HurricaneHunterPresenter presenter, HurricaneHunterPoint point) {
        if (mOnClickListener != null) {
            mOnClickListener.OnHurricaneHunterClick(presenter.getHurricaneHunter(), point);
        }
    }

    /**
     * Valid only for markers whose tag is a HurricaneHunterPoint, as set by the child presenters.
     */
    public HurricaneHunterPoint getHurricaneHunterPoint(Marker marker) {
        return (HurricaneHunterPoint) marker.getTag();
    }

    public void onDeselectMarker(Marker marker) {
        for (HurricaneHunterPresenter presenter : presenters) {
            presenter.onDeselectMarker(marker);
        }
    }

    public void onSelectMarker(Marker marker) {
        for (HurricaneHunterPresenter presenter : presenters) {
            presenter.onSelectMarker(marker);
        }
    }

    /**
     * A linear search that returns the first hunter whose points contain the given point, or null
     * when none does.
     */
    public HurricaneHunter getHurricaneHunter(HurricaneHunterPoint point) {
        for (HurricaneHunterPresenter presenter : presenters) {
            if (presenter.getHurricaneHunter().containsPoint(point)) {
                return presenter.getHurricaneHunter();
            }
        }
        return null;
    }

    @Override
    public void presentHurricaneHunters(List<HurricaneHunter> hunters) {
        Preconditions.checkNotNull(hunters, "hurricaneHunters cannot be null");

        // Children are appended, so calling this again without removeHurricaneHunters keeps the
        // earlier flights on the map as well.
        for (HurricaneHunter hunter : hunters) {
            HurricaneHunterPresenter presenter = new HurricaneHunterPresenter(mContext, mLayer, mZIndex);
            // Registered as each child's listener so that point clicks come back here.
            presenter.setOnHurricaneHunterPointClickListener(this);
            presenter.presentHurricaneHunter(hunter);
            presenters.add(presenter);
        }
    }

    @Override
    public void removeHurricaneHunters() {
        for (HurricaneHunterPresenter presenter : presenters) {
            // The listener is cleared first so a removed child can no longer call back into this
            // presenter.
            presenter.setOnHurricaneHunterPointClickListener(null);
            presenter.removeHurricaneHunter();
        }
        presenters.clear();
    }

    /**
     * When null, point clicks from the children stop here.
     */
    public OnHurricaneHunterClickListener mOnClickListener;
    public void setOnHurricaneHunterClickListener(OnHurricaneHunterClickListener clickListener) {
        mOnClickListener = clickListener;
    }

    public interface OnHurricaneHunterClickListener {
        void OnHurricaneHunterClick(HurricaneHunter hurricaneHunter, HurricaneHunterPoint point);
    }
}
