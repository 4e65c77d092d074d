/*
 * Hosts a toolbar of three touch-tool buttons and reports each toggle to a TouchToolsListener.
 * onCreateView inflates the layout, and ButterKnife.bind runs TouchToolsFragment_ViewBinding,
 * which fills the fields and sends clicks to the handlers. Each handler flips its button and then
 * reports the new state. The set…Selected methods change state without any callback.
 */
package com.zenletor.threatnet.UI.MapController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zenletor.threatnet.R;

import unnamed.TouchToolsListener;
import unnamed.TouchToolsView;

/**
 * Fragment for Touch Tools Toolbar View
 */
public class TouchToolsFragment extends Fragment implements TouchToolsView {

    public ImageButton distanceButton;
    public ImageButton pointQueryButton;
    public ImageButton telestrationButton;
    /**
     * The click handlers call this without a null check, so setListener must run before the first
     * click.
     */
    public TouchToolsListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_touch_tools, container, false);
        setHasOptionsMenu(true);
        // Binds after inflation, so the fields and click wiring exist before the view is returned.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void setListener(TouchToolsListener listener) {
        this.listener = listener;
    }

    /**
     * Toggles first and then reports the value it reads back: an unselected button sends true.
     */
    public void onDistanceButtonClick() {
        distanceButton.setSelected(!distanceButton.isSelected());
        listener.onDistanceSelected(distanceButton.isSelected());
    }

    public void onPointQueryButtonClick() {
        pointQueryButton.setSelected(!pointQueryButton.isSelected());
        listener.onPointQuerySelected(pointQueryButton.isSelected());
    }

    public void onTelestrationButtonClick() {
        telestrationButton.setSelected(!telestrationButton.isSelected());
        listener.onTelestrationSelected(telestrationButton.isSelected());

    }

    /**
     * Sets the state directly without a callback, so the listener hears only about user clicks.
     */
    public void setPointQueryButtonSelected(boolean selected) {
        pointQueryButton.setSelected(selected);
    }

    public void setTelestrationButtonSelected(boolean selected) {
        telestrationButton.setSelected(selected);
    }

    public void setDistanceButtonSelected(boolean selected) {
        distanceButton.setSelected(selected);
    }
}
