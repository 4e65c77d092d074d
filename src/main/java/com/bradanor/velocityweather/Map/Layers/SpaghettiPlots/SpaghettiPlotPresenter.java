/*
 * Presents one spaghetti plot by creating a SpaghettiPlotModelPresenter for each model, all
 * sharing this presenter's context, layer and z-index. Marker selection and deselection are
 * broadcast to every model presenter, and each one ignores markers not titled with its own model
 * code. Point clicks from the model presenters come back through onSpaghettiPlotModelPointClick
 * and are passed on, with the model, to an optional listener.
 */
package com.bradanor.velocityweather.Map.Layers.SpaghettiPlots;

import android.content.Context;

import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlot;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotModel;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotPoint;
import com.bradanor.velocityweather.Map.Layer;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.Marker;

public class SpaghettiPlotPresenter implements SpaghettiPlotModelPresenter.OnSpaghettiPlotModelPointClickListener {

    //Layer
    public Layer mLayer;
    public Context mContext;
    public float mZIndex = 0;

    public SpaghettiPlot mSpaghettiPlot;
    public List<SpaghettiPlotModelPresenter> modelPresenters = new ArrayList<>();

    public OnSpaghettiPlotModelClickListener mOnModelClickListener;


    public SpaghettiPlotPresenter(Context context, Layer layer, float zIndex) {
        mLayer = layer;
        mZIndex = zIndex;
        mContext = context;
    }

    public SpaghettiPlot getSpaghettiPlot() {
        return mSpaghettiPlot;
    }

    public void onSelectMarker(Marker marker) {
        for(SpaghettiPlotModelPresenter modelPresenter : modelPresenters) {
            modelPresenter.onSelectMarker(marker);
        }
    }

    public void onDeselectMarker(Marker marker) {
        for(SpaghettiPlotModelPresenter modelPresenter : modelPresenters) {
            modelPresenter.onDeselect(marker);
        }
    }

    public void presentSpaghettiPlot(SpaghettiPlot spaghettiPlot) {
        mSpaghettiPlot = spaghettiPlot;

        // New model presenters are appended to the list rather than replacing those from an
        // earlier call, which stay until removeSpaghettiPlot runs.
        for(SpaghettiPlotModel spaghettiPlotModel : mSpaghettiPlot.models) {
            SpaghettiPlotModelPresenter modelPresenter = new SpaghettiPlotModelPresenter(mContext, mLayer, mZIndex);
            modelPresenter.setPointClickListener(this);
            modelPresenter.presentSpaghettiPlotModel(spaghettiPlotModel);

            modelPresenters.add(modelPresenter);
        }
    }

    public void removeSpaghettiPlot() {
        for(SpaghettiPlotModelPresenter modelPresenter : modelPresenters) {
            // The listener is detached before removal so a removed model cannot report clicks back
            // here.
            modelPresenter.setPointClickListener(null);
            modelPresenter.removeSpaghettiPlotModel();
        }

        // Only the model presenters are dropped; mSpaghettiPlot stays set.
        modelPresenters.clear();
    }

    public void setOnModelClickListener(OnSpaghettiPlotModelClickListener listener) {
        mOnModelClickListener = listener;
    }

    @Override
    public void onSpaghettiPlotModelPointClick(SpaghettiPlotModelPresenter presenter, SpaghettiPlotPoint point) {
        if(mOnModelClickListener != null) {
            // The model is read from the presenter that reported the click, so the listener gets
            // both the model and the tapped point.
            mOnModelClickListener.onSpaghettiPlotModelClick(this, presenter.getModel(), point);
        }
    }

    public interface OnSpaghettiPlotModelClickListener {
        void onSpaghettiPlotModelClick(SpaghettiPlotPresenter presenter, SpaghettiPlotModel model, SpaghettiPlotPoint point);
    }
}
