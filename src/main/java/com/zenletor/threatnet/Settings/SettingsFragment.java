/*
 * Shows the map settings and writes each change back through the model, acting as the model's
 * PhotoView. onViewCreated finds the widgets, attaches itself so the model pushes the stored
 * values through the show methods, and then installs the listeners. onDestroyView clears the
 * model's view. The logo preview and its remove button appear with setImage and disappear with
 * reset.
 */
package com.zenletor.threatnet.Settings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.zenletor.threatnet.R;

import unnamed.BaseFragment;
import unnamed.MapModel;
import unnamed.PhotoView;

/**
 * The settings the map reads: map type, layers opacity, tool tips, legends, location pins and the
 * logo.
 */
public class SettingsFragment extends BaseFragment implements PhotoView {
    /** The map types offered, in the order of the radio buttons. */
    public static final int[] MAP_TYPES = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID};

    /**
     * Must be set before onViewCreated, which calls it without a null check.
     */
    public MapModel model;

    public RadioGroup mapTypeGroup;
    public SeekBar opacitySeekBar;
    public CompoundButton toolTipsSwitch;
    public CompoundButton legendsSwitch;
    public CompoundButton locationPinsSwitch;
    public ImageView logoImageView;
    public View removeLogoButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapTypeGroup = view.findViewById(R.id.settings_RadioGroup_mapType);
        opacitySeekBar = view.findViewById(R.id.settings_SeekBar_opacity);
        toolTipsSwitch = view.findViewById(R.id.settings_Switch_toolTips);
        legendsSwitch = view.findViewById(R.id.settings_Switch_legends);
        locationPinsSwitch = view.findViewById(R.id.settings_Switch_locationPins);
        logoImageView = view.findViewById(R.id.settings_ImageView_logo);
        removeLogoButton = view.findViewById(R.id.settings_Button_removeLogo);

        // The stored values are shown before the listeners are set, so showing them stores nothing.
        model.attachView(this);

        // Maps the checked button back to MAP_TYPES by its position in the group, so the radio
        // buttons must be the group's children in MAP_TYPES order; for example, the third button
        // stores MAP_TYPE_TERRAIN.
        mapTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // -1 is a cleared choice (a stored type that no button offers).
            if (checkedId != -1)
                model.setMapType(MAP_TYPES[group.indexOfChild(group.findViewById(checkedId))]);
        });
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags store a value, because setProgress from showLayersOpacity also calls
                // this listener, with fromUser false.
                if (fromUser)
                    model.setLayersOpacity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // These switch listeners have no user check, so any later setChecked from a show method
        // also writes the shown value back to the model.
        toolTipsSwitch.setOnCheckedChangeListener((button, checked) -> model.setToolTipsEnabled(checked));
        legendsSwitch.setOnCheckedChangeListener((button, checked) -> model.setLegendsEnabled(checked));
        locationPinsSwitch.setOnCheckedChangeListener((button, checked) -> model.setLocationPinsEnabled(checked));
        view.findViewById(R.id.settings_Button_logo).setOnClickListener(button -> model.editLogo());
        removeLogoButton.setOnClickListener(button -> model.removeLogo());
    }

    @Override
    public void onDestroyView() {
        // The model's view is cleared before the fragment's views are destroyed, so the views
        // about to go are detached first.
        model.clearView();
        super.onDestroyView();
    }

    @Override
    public void showMapType(int mapType) {
        // Stays -1 when no entry matches, and check(-1) clears the group, which the listener
        // ignores. For example, MAP_TYPE_HYBRID matches index 3 and checks the fourth child's id.
        int checkedId = -1;
        for (int i = 0; i < MAP_TYPES.length; i++)
            if (MAP_TYPES[i] == mapType)
                checkedId = mapTypeGroup.getChildAt(i).getId();
        mapTypeGroup.check(checkedId);
    }

    @Override
    public void showLayersOpacity(int percent) {
        // SeekBar keeps the progress within its range, and the listener sees fromUser false, so
        // nothing is stored.
        opacitySeekBar.setProgress(percent);
    }

    @Override
    public void showToolTipsEnabled(boolean enabled) {
        toolTipsSwitch.setChecked(enabled);
    }

    @Override
    public void showLegendsEnabled(boolean enabled) {
        legendsSwitch.setChecked(enabled);
    }

    @Override
    public void showLocationPinsEnabled(boolean enabled) {
        locationPinsSwitch.setChecked(enabled);
    }

    /**
     * The remove button appears together with the image, so it is visible only while a logo is
     * shown.
     */
    @Override
    public void setImage(Bitmap bitmap) {
        logoImageView.setImageBitmap(bitmap);
        logoImageView.setVisibility(View.VISIBLE);
        removeLogoButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        // Clears the bitmap and sets both views to GONE, so they take no space in the layout.
        logoImageView.setImageBitmap(null);
        logoImageView.setVisibility(View.GONE);
        removeLogoButton.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // getContext is non-null only while the fragment is attached.
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
