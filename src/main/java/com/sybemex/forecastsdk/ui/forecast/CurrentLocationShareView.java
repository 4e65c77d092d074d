/*
 * Displays one location as two text lines: a nickname and a full name. It serves as a pager page
 * built in code. The constructor inflates the layout into the view itself, and setLocation fills
 * both lines with placeholders wherever the location or a name is missing.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybemex.forecastsdk.R;

import unnamed.LocationDisplay;
import unnamed.MapOverlay;
import unnamed.ResourceIds;

/**
 * Shows the nickname and the actual name of a location.
 */
public class CurrentLocationShareView extends FrameLayout implements LocationDisplay {
    
    public TextView nickNameView;
    public TextView actualNameView;

    public CurrentLocationShareView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Attaches the inflated layout to this view, so both text fields exist before setLocation can
     * be called.
     */
    public final void initViews() {
        View inflate = View.inflate(getContext(), R.layout.view_currentlocation, this);
        nickNameView = inflate.findViewById(ResourceIds.tv_locNickName);
        actualNameView = inflate.findViewById(ResourceIds.tv_locActualName);
    }
    
    /**
     * A null location and a null name give the same result: "---" for the nickname and a single
     * space for the full name.
     */
    public void setLocation(@Nullable MapOverlay location) {
        if (location != null) {
            if (location.getDisplayName() != null) {
                nickNameView.setText(location.getDisplayName());
            } else {
                nickNameView.setText("---");
            }
            if (location.getActualName() != null) {
                actualNameView.setText(location.getActualName());
            } else {
                actualNameView.setText(" ");
            }
        } else {
            nickNameView.setText("---");
            actualNameView.setText(" ");
        }
        
    }
    
    
}
