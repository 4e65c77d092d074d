package com.bradanor.velocityweather.Map.Layers.TropicalCyclones;

import android.content.Context;

import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.MapHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Draws a list of cyclones by making one TropicalCyclonePresenter per drawn cyclone. It also
 * passes point clicks on to a single outside listener.
 */
public class TropicalCyclonesPresenter implements TropicalCyclonesContract.Presenter, TropicalCyclonePresenter.OnTropicalCyclonePointClickListener {

    public Context mContext;

    public List<TropicalCyclone> mTropicalCyclones = new ArrayList<>();
    public List<TropicalCyclonePresenter> presenters = new ArrayList<>();
    public Layer mLayer;

    public float mZIndex = 0f;
    public boolean mDrawOnlyVisiblePlots;

    public OnTropicalCycloneClickListener mOnClickListener;

    public interface OnTropicalCycloneClickListener {
        void OnTropicalCycloneClick(TropicalCyclone tropicalCyclone, TropicalCyclonePoint tropicalCyclonePoint);
    }

    public TropicalCyclonesPresenter(Context context, Layer layer, float zIndex, boolean drawOnlyVisiblePlots) {
        mContext = context;
        mLayer = layer;
        mZIndex = zIndex;
        mDrawOnlyVisiblePlots = drawOnlyVisiblePlots;
    }

    /**
     * Presents a tropical cyclones on the map
     *
     * @param tropicalCyclones The tropical cyclones
     */
    @Override
    public void presentTropicalCyclones(List<TropicalCyclone> tropicalCyclones) {
        // The list is stored before drawing, so later camera changes redraw the same cyclones.
        mTropicalCyclones = Preconditions.checkNotNull(tropicalCyclones, "tropicalCyclones cannot be null");
        drawTropicalCyclones();
    }

    /**
     * Removes all tropical cyclones from the map
     */
    @Override
    public void removeTropicalCyclones() {
        // The listener is cleared before removal, so a removed presenter can no longer report
        // clicks to this object.
        for (TropicalCyclonePresenter presenter: presenters) {
            presenter.setOnTropicalCyclonePointClickListener(null);
            presenter.removeCyclone();
        }

        presenters.clear();
    }

    /**
     * Draws all tropical cyclones
     */
    private void drawTropicalCyclones() {
        // Every redraw tears down all presenters first. Skipping this would stack duplicate
        // markers on each call.
        removeTropicalCyclones();
        if (mDrawOnlyVisiblePlots) {
            // With visible-only drawing, cyclones whose bounds miss the current view get no
            // presenter. They can appear once a camera change brings them into view.
            drawTropicalCyclones(mTropicalCyclones, mLayer.getVisibleRegionBounds());
        } else {
            drawTropicalCyclones(mTropicalCyclones);
        }
    }

    /**
     * Called when the map camera changes
     *
     * @param visibleRegion The visible map region
     */
    public void onCameraChange(VisibleRegion visibleRegion) {
        // The region passed in is ignored. Bounds are read again from the layer, and everything is
        // torn down and rebuilt.
        drawTropicalCyclones();
    }

    /**
     * Draws a list of tropical cyclones on a map
     *
     * @param tropicalCyclones A list of tropical cyclones
     */
    private void drawTropicalCyclones(List<TropicalCyclone> tropicalCyclones) {
        Preconditions.checkNotNull(tropicalCyclones, "tropicalCyclones cannot be null");

        for(TropicalCyclone tropicalCyclone : tropicalCyclones) {
            drawTropicalCyclone(tropicalCyclone);
        }
    }

    /**
     * Draws a list of tropical cyclones on a map
     *
     * @param tropicalCyclones A list of tropical cyclones
     * @param bounds The bounds to draw in
     */
    private void drawTropicalCyclones(List<TropicalCyclone> tropicalCyclones, LatLngBounds bounds) {
        Preconditions.checkNotNull(tropicalCyclones, "tropicalCyclones cannot be null");

        for (TropicalCyclone tropicalCyclone : tropicalCyclones) {
            if(!MapHelper.intersects(bounds, tropicalCyclone.bounds)){
                continue;
            }
            drawTropicalCyclone(tropicalCyclone);
        }
    }

    /**
     * Draws a tropical cyclone on a map
     *
     * @param tropicalCyclone The tropical cyclone
     */
    private void drawTropicalCyclone(TropicalCyclone tropicalCyclone) {
        // Each cyclone gets a new presenter with the shared z-index. The presenter is kept so it
        // can be removed and receive marker events.
        TropicalCyclonePresenter presenter = new TropicalCyclonePresenter(mContext, mLayer, mZIndex);
        presenter.setOnTropicalCyclonePointClickListener(this);
        presenter.presentCyclone(tropicalCyclone);
        presenters.add(presenter);
    }

    /**
     * Called when a marker is selected on the map
     *
     * @param marker The marker selected
     */
    public void onSelectMarker(Marker marker) {
        for (TropicalCyclonePresenter presenter: presenters) {
            presenter.onSelectMarker(marker);
        }
    }

    /**
     * Called when a marker is no longer selected on the map
     *
     * @param marker The marker deselected
     */
    public void onDeselectMarker(Marker marker) {
        for (TropicalCyclonePresenter presenter: presenters) {
            presenter.onDeselectMarker(marker);
        }
    }

    /**
     * Gets the tropical cyclone from a tropical cyclone point
     *
     * @param tropicalCyclonePoint The tropical cyclone point
     */
    public TropicalCyclone getTropicalCyclone(TropicalCyclonePoint tropicalCyclonePoint) {
        // Only cyclones that are currently drawn are searched. In visible-only mode, a cyclone
        // outside the view returns null.
        for (TropicalCyclonePresenter presenter : presenters) {
            TropicalCyclone tropicalCyclone = presenter.getTropicalCyclone();
            if (tropicalCyclone.containsPoint(tropicalCyclonePoint)) {
                return presenter.getTropicalCyclone();
            }
        }
        return null;
    }

    /**
     * Gets the tropical cyclone point from a map marker
     *
     * @param marker The map marker
     */
    public TropicalCyclonePoint getTropicalCyclonePoint(Marker marker) {
        // This assumes the marker's tag is a TropicalCyclonePoint. A marker with another kind of
        // tag throws ClassCastException.
        return ((TropicalCyclonePoint) marker.getTag());
    }

    /**
     * Called when a tropical cyclone point is selected
     *
     * @param presenter The tropical cyclone presenter
     * @param tropicalCyclonePoint The tropical cyclone point selected
     */
    @Override
    public void onTropicalCyclonePointClick(TropicalCyclonePresenter presenter, TropicalCyclonePoint tropicalCyclonePoint) {
        // With no listener set, clicks are dropped without any notice.
        if (mOnClickListener != null) {
            mOnClickListener.OnTropicalCycloneClick(presenter.getTropicalCyclone(), tropicalCyclonePoint);
        }
    }

    /**
     * Sets a listener for when a tropical cyclone is clicked on the map
     *
     * @param clickListener The click listener
     */
    public void setOnTropicalCycloneClickListener(OnTropicalCycloneClickListener clickListener) {
        mOnClickListener = clickListener;
    }
}
