/*
 * Hosts the severe-weather toolbar's six image buttons and reports each toggle to a
 * SeveresToolbarListener. onCreateView inflates the layout, and ButterKnife.bind runs
 * SeveresToolbarFragment_ViewBinding, which fills the fields and sends clicks to the handlers
 * below. The set…Selected methods change a button's state without notifying anyone. Each click
 * handler flips its button and then passes the new state to the listener, if one is set.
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

import unnamed.SeveresToolbarListener;
import unnamed.SeveresToolbarView;

/**
 * Fragment for Severes Toolbar Views
 */
public class SeveresToolbarFragment extends Fragment implements SeveresToolbarView {

    /**
     * The buttons are null until onCreateView binds them and again after unbinding; the setters
     * and handlers depend on them being bound.
     */
    public ImageButton criticalsButton;
    public ImageButton lightningsButton;
    public ImageButton localStormsButton;
    public ImageButton nwsAlertsButton;
    public ImageButton nwsWarningsButton;
    public ImageButton vectorsButton;
    /**
     * Optional: with no listener, clicks only change button state.
     */
    public SeveresToolbarListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_severes_toolbar, container, false);
        setHasOptionsMenu(true);
        // Binds after inflation so the fields are set before the view is returned.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Lets the owner sync a button's state, for example from saved settings, without triggering a
     * listener callback.
     */
    public void setCriticalsButtonSelected(boolean selected) {
        criticalsButton.setSelected(selected);
    }

    public void setLocalStormsButtonSelected(boolean selected) {
        localStormsButton.setSelected(selected);
    }

    public void setLightningsButtonSelected(boolean selected) {
        lightningsButton.setSelected(selected);
    }

    public void setNwsAlertsButtonSelected(boolean selected) {
        nwsAlertsButton.setSelected(selected);
    }

    public void setNwsWarningsButtonSelected(boolean selected) {
        nwsWarningsButton.setSelected(selected);
    }

    public void setVectorsButtonSelected(boolean selected) {
        vectorsButton.setSelected(selected);
    }

    public void setListener(SeveresToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * Flips the state and then reads it back, so the listener receives the new value: a selected
     * button reports false.
     */
    public void onCriticalsButtonClick() {
        criticalsButton.setSelected(!criticalsButton.isSelected());
        if (listener != null) {
            listener.onCriticalsSelected(criticalsButton.isSelected());
        }
    }

    /**
     * This handler calls the listener only when one has been set.
     */
    public void onLSRButtonClick() {
        // The button bound to the lsr id; its new state is reported through onLocalStormsSelected.
        localStormsButton.setSelected(!localStormsButton.isSelected());
        if (listener != null) {
            listener.onLocalStormsSelected(localStormsButton.isSelected());
        }
    }

    public void onLightningsButtonClick() {
        lightningsButton.setSelected(!lightningsButton.isSelected());
        if (listener != null) {
            listener.onLightningsSelected(lightningsButton.isSelected());
        }
    }

    /**
     * Alerts and warnings are separate buttons with separate listener calls; toggling one does not
     * touch the other.
     */
    public void onAlertsButtonClick() {
        nwsAlertsButton.setSelected(!nwsAlertsButton.isSelected());
        if (listener != null) {
            listener.onNwsAlertsSelected(nwsAlertsButton.isSelected());
        }
    }

    public void onWarningsButtonClick() {
        nwsWarningsButton.setSelected(!nwsWarningsButton.isSelected());
        if (listener != null) {
            listener.onNwsWarningsSelected(nwsWarningsButton.isSelected());
        }
    }

    /**
     * The vectors button reports through onStormVectorsSelected.
     */
    public void onStormVectorsButtonClick() {
        vectorsButton.setSelected(!vectorsButton.isSelected());
        if (listener != null) {
            listener.onStormVectorsSelected(vectorsButton.isSelected());
        }
    }

}
