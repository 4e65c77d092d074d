/*
 * Draws lightning strikes as map markers and keeps each marker paired with its strike, so a later
 * update can be compared with what is already shown. presentLightningStrikes removes markers whose
 * strike is absent from the new list, then adds markers only for strikes whose coordinate is not
 * already shown. removeLightningStrikes clears them all. The sign of a strike's intensity picks
 * its icon.
 */
package com.bradanor.velocityweather.Map.Layers.LightningStrikes;

import android.content.Context;

import com.bradanor.velocityweather.Core.Models.Observation.LightningStrike;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class LightningStrikesPresenter implements LightningStrikesContract.Presenter {

    /**
     * Tracks each shown marker with the strike it stands for; both updating methods read and
     * change it.
     */
    public Map<Marker, LightningStrike> markers = new ConcurrentHashMap<>();
    
    public Layer layer;
    public float zIndex = 0.0f;

    public BitmapDescriptor positiveBitmapDescriptor;
    public BitmapDescriptor negativeBitmapDescriptor;

    public LightningStrikesPresenter(final Context context, final Layer layer, final float zIndex) {

        positiveBitmapDescriptor = LightningStrikesResources.getPositiveBitmapDescriptor(context);
        negativeBitmapDescriptor = LightningStrikesResources.getNegativeBitmapDescriptor(context);

        this.layer = layer;
        this.zIndex = zIndex;
    }

    private Marker addMarker(LightningStrike lightningStrike, boolean overwriteLatLng) throws LayerException {

        final Date date = new Date();
        final double diffInSeconds = Math.abs(Math.floor((date.getTime() - lightningStrike.date.getTime()) / 1000.0f));

        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(lightningStrike.coordinate);

        // A positive intensity takes the positive icon; zero or a negative value takes the
        // negative one.
        final BitmapDescriptor bitmapDescriptor = lightningStrike.intensity > 0 ? positiveBitmapDescriptor : negativeBitmapDescriptor;
        markerOptions.icon(bitmapDescriptor);

        markerOptions.zIndex(zIndex);
        // If the layer throws, nothing is recorded in markers. addMarkers catches that per strike,
        // so the other strikes are still added.
        final Marker marker = layer.addMarker(markerOptions);
        markers.put(marker, lightningStrike);
        return marker;
    }

    private List<Marker> addMarkers(List<LightningStrike> lightningStrikes, boolean overwriteLatLng) {
        final List<Marker> addedMarkers = new ArrayList<>();
        for (LightningStrike lightningStrike : lightningStrikes) {
            try {
                addedMarkers.add(addMarker(lightningStrike, false));
            } catch (LayerException e) {
                e.printStackTrace();
            }
        }

        return addedMarkers;
    }

    @Override
    public void presentLightningStrikes(List<LightningStrike> lightningStrikes) {

        final List<Map.Entry<Marker, LightningStrike>> entriesToRemove = new ArrayList<>();
        for (Map.Entry<Marker, LightningStrike> entry : markers.entrySet()) {
            // Membership relies on LightningStrike equality, while the add step below matches by
            // coordinate only.
            final boolean shouldRemove = !lightningStrikes.contains(entry.getValue());

            if (shouldRemove) {
                entriesToRemove.add(entry);
            }
        }

        // Stale entries are collected first and removed in a second pass. Each is taken off the
        // map and out of the tracking map.
        for (Map.Entry<Marker, LightningStrike> entry : entriesToRemove) {
            entry.getKey().remove();
            markers.remove(entry.getKey());
        }

        final List<LightningStrike> toAdd = new ArrayList<>();
        // A strike is skipped if any shown marker has the same coordinate, even when its other
        // fields differ. Two incoming strikes at one new coordinate both get markers, because only
        // existing markers are checked. The check is a nested loop over the new list and the
        // markers.
        for (LightningStrike lightningStrike : lightningStrikes) {

            boolean exist = false;
            for (Map.Entry<Marker, LightningStrike> entry : markers.entrySet()) {

                if (entry.getValue().coordinate.equals(lightningStrike.coordinate)) {
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                toAdd.add(lightningStrike);
            }
        }

        addMarkers(toAdd, true);
    }

    @Override
    public void removeLightningStrikes() {
        // Removes markers through the layer, whereas presentLightningStrikes calls Marker.remove
        // directly.
        for (Marker marker : markers.keySet()) {
            layer.removeMarker(marker);
        }
        
        markers.clear();
    }
}
