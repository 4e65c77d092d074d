/*
 * Hosts the main map toolbar's five image buttons and reports their toggles to a
 * MainToolbarListener. onCreateView inflates the layout, and ButterKnife.bind runs
 * MainToolbarFragment_ViewBinding, which fills the button fields and routes each click to the
 * matching handler. The set…Selected methods let the owner change a button's state without
 * notifying the listener. Most click handlers flip the state first and then report it.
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

import unnamed.MainToolbarListener;
import unnamed.MainToolbarView;

/**
 * Fragment for Main Toolbar View
 */
public class MainToolbarFragment extends Fragment implements MainToolbarView  {

    /**
     * The buttons are null until onCreateView binds them and again after unbinding, so the setters
     * and handlers work only while the view exists.
     */
    public ImageButton animationButton;
    public ImageButton productsButton;
    public ImageButton severesButton;
    public ImageButton touchToolsButton;
    public ImageButton radarsButton;
    /**
     * Optional: while it is null, clicks still change button state but nothing is reported.
     */
    public MainToolbarListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_main_toolbar, container, false);
        setHasOptionsMenu(true);
        // Binding comes after inflation and before the view is returned, so the fields are set
        // before any click can reach a handler.
        ButterKnife.bind(this, v);

        return v;
    }

    public void setAnimationButtonSelected(boolean selected) {
        animationButton.setSelected(selected);
    }

    public void setProductsButtonSelected(boolean selected) {
        productsButton.setSelected(selected);
    }

    public void setSeveresButtonSelected(boolean selected) {
        severesButton.setSelected(selected);
    }

    public void setTouchToolsButtonSelected(boolean selected) {
        touchToolsButton.setSelected(selected);
    }

    public void setListener(MainToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves the animation button's selected state alone and always reports true; the owner
     * changes that state through setAnimationButtonSelected.
     */
    public void onAnimationButtonClick() {
        if (listener != null) {
            listener.onAnimationSelected(true);
        }
    }

    public void onProductsButtonClick() {
        // Flips the state first and then reads it back, so the listener gets the new state: an
        // unselected button reports true.
        productsButton.setSelected(!productsButton.isSelected());
        if (listener != null) {
            listener.onProductsSelected(productsButton.isSelected());
        }
    }

    public void onSeveresButtonClick() {
        severesButton.setSelected(!severesButton.isSelected());
        if (listener != null) {
            listener.onSeveresSelected(severesButton.isSelected());
        }
    }

    public void onTouchToolsButtonClick() {
        touchToolsButton.setSelected(!touchToolsButton.isSelected());
        if (listener != null) {
            listener.onTouchToolsSelected(touchToolsButton.isSelected());
        }
    }

    /**
     * No external setter exists for the radars button, so its state changes only through these
     * clicks.
     */
    public void onRadarsButtomButtonClick() {
        radarsButton.setSelected(!radarsButton.isSelected());
        if (listener != null) {
            listener.onRadarsSelected(radarsButton.isSelected());
        }
    }
}
