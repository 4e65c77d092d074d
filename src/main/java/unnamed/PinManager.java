/*
 * Keeps Mapbox symbols for weather-map location pins in step with the controller's overlays. Each
 * pin is stored in pinsByKey by overlay key and, while it has a symbol, in pinsBySymbol. Each
 * redraw removes the old symbol from the layer and from pinsBySymbol before updatePin creates a
 * new one through pinLayer. The active pin carries one shared info-window listener, which redraws
 * its window when its data changes. Most methods need pinController set and initPinLayer called
 * first, and rebuildPinsOptions drives the full clear, place, select, refresh and redraw sequence.
 */
package unnamed;

import android.content.Context;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Mapbox.MbUtil;
import com.bradanor.velocityweather.Mapbox.WeatherMapbox;
import com.bradanor.velocityweather.Utilities.Geocoder;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PinManager implements IPinManager {
    public Context context;
    /**
     * Main registry keyed by overlay key; the device pin uses "device" and temporary pins use keys
     * containing "tempDevice". Entries can have a null symbol, for example after reset.
     */
    public HashMap<String, PinEntry> pinsByKey = new HashMap<String, PinEntry>();
    /**
     * Reverse index from a map symbol to its pin; updatePin refills it, refreshAllPins empties it,
     * and refreshSavedPins sweeps stale pins through it.
     */
    public final HashMap<Symbol, PinEntry> pinsBySymbol = new HashMap<Symbol, PinEntry>();
    /**
     * Null until initPinLayer runs and again after reset; updatePin and every removal path call
     * into it.
     */
    public PinLayer pinLayer = null;
    /**
     * Key of the selected pin, starting empty; updatePin marks a pin selected when its overlay key
     * equals this exactly.
     */
    public String selectedKey = "";
    /**
     * Set by reset; selectActiveLocationPin and selectCurrentLocationPin then return without
     * acting.
     */
    public boolean destroyed = false;
    /**
     * Pin whose data currently holds the shared info-window listener; setActivePin and
     * clearActivePin keep that registration paired with this field.
     */
    public PinEntry activePin = null;
    public InfoWindowListener infoWindowListener;
    /**
     * Supplies the map, the pin factory and the overlays; when null, most methods log a message
     * and do nothing.
     */
    public IMapboxHost pinController;

    public PinManager(Context context) {
        this.context = context;
    }

    /**
     * Creates the listener once and reuses it, so clearActivePin can remove the same instance it
     * added. Only the weather and data callbacks act; the others are empty.
     */
    public final InfoWindowListener getInfoWindowListener() {
        if (infoWindowListener == null) {
            infoWindowListener = new InfoWindowListener() {
                @Override
                public void onWeatherUpdated(WeatherModel model) {
                    if (activePin != null && activePin.symbol != null) {
                        if (isInfoWindowVisible2(activePin.symbol)) {
                            deselectSymbol(activePin.symbol);
                            loadPinBitmap(activePin.symbol);
                        }
                    }
                }

                @Override
                public void onDataChanged() {
                    if (activePin != null && activePin.symbol != null) {
                        if (isInfoWindowVisible2(activePin.symbol)) {
                            deselectSymbol(activePin.symbol);
                            loadPinBitmap(activePin.symbol);
                        }
                    }
                }

                @Override
                public void onTitleChanged() {
                }

                @Override
                public void onSubtitleChanged() {
                }

                @Override
                public void onIconChanged() {
                }

                @Override
                public void onLocationChanged() {
                }

                @Override
                public void onVisibilityChanged() {
                }

                @Override
                public void onSelectionChanged() {
                }

                @Override
                public void onAlertsChanged() {
                }

                @Override
                public void onConditionsChanged() {
                }

                @Override
                public void onForecastChanged() {
                }

                @Override
                public void onRefreshStarted() {
                }

                @Override
                public void onRefreshFinished() {
                }

                @Override
                public void onRemoved() {
                }
            };
        }

        return infoWindowListener;
    }

    @Override
    public PinEntry getPin(String key) {
        return pinsByKey.get(key);
    }

    /**
     * Replaces any existing pin for the overlay: the old symbol leaves pinsBySymbol, pinsByKey and
     * the layer, then a new STANDARD pin is created and drawn. If the old pin's info window was
     * visible, the new pin becomes active and its bitmap reloads. Returns null when no controller
     * is connected.
     */
    public final PinEntry addPin(LocationEntry overlay, boolean iconsVisible) {
        boolean needsReselection = false;

        if (pinController == null) {
            Logger2.logInfo("WeatherMap:Pins", "Please connect PinControllerDelegate to controller before attempting to add a place pin.", this.context);
            return null;
        }

        PinEntry pin = pinsByKey.get(overlay.getKey());
        if (pin != null && pin.symbol != null) {
            needsReselection = isInfoWindowVisible2(pin.symbol);
            pinsBySymbol.remove(pin.symbol);
            // The caller re-puts the returned pin under the overlay key.
            pinsByKey.remove(overlay.getKey());
            pinLayer.removeSymbol(pin.symbol);
        }

        // The factory receives the inverse of iconsVisible, so true here passes false.
        PinEntry addedPin = pinController.getPinFactory().createPin(overlay, PinEntry.Type.STANDARD, !iconsVisible,  this);
        updatePin(addedPin, false);

        if (needsReselection) {
            loadPinBitmap(addedPin.symbol);
            setActivePin(addedPin);
        }

        return addedPin;
    }

    /**
     * Unregisters the shared listener before dropping the reference, so later data changes on this
     * pin no longer trigger a redraw.
     */
    public final void clearActivePin() {
        if (activePin != null) {
            activePin.pinData.removeInfoWindowListener(getInfoWindowListener());
            activePin = null;
        }
    }

    /**
     * Replaces all temporary pins with one pin keyed "tempDevice" at latLng; a null latLng only
     * clears them and the active pin. A null title starts the pin with an empty title, which a
     * reverse geocode fills in later.
     */
    public void updateTempPin(LatLng latLng, String title, boolean reselect, boolean centerCamera) {
        if (pinController == null) {
            Logger2.logInfo("WeatherMap:Pins", "Please connect PinControllerDelegate to controller before attempting to update temp markers.", this.context);
            return;
        }

        removeTempPin();
        clearActivePin();
        if (latLng == null) return;

        boolean updateTitle = false;
        if (title == null) {
            title = String.format("");
            updateTitle = true;
        }

        PinEntry pin = pinController.getPinFactory().createPin("tempDevice",title, PinEntry.Type.TEMPORARY, latLng,  this);
        updatePin(pin, false);
        if (updateTitle) {
            final MapOverlay overlay = pin.pinData;
            // The result arrives through the callback; overlay is captured so the title lands on
            // this pin's data even if another pin is active by then.
            Geocoder.reverseGeocodeCoordinate(MbUtil.toGm(latLng), new Geocoder.OnGeocodeCompletionCallback() {
                @Override
                public void onComplete(PlacemarkArray param) {
                    // Uses the first placemark. A city of Springfield with state short name IL
                    // gives "Springfield, IL"; no state gives just the city; a state without a
                    // short name is formatted with its string form.
                    Placemark placemark = param.get(0);
                    if (placemark.state != null && placemark.state.getShortName() != null) {
                        overlay.setTitle(String.format("%s, %s", placemark.city, placemark.state.getShortName()));
                    } else if (placemark.state == null) {
                        overlay.setTitle(placemark.city);
                    } else {
                        overlay.setTitle(String.format("%s, %s", placemark.city, placemark.state));
                    }
                    // Repeats the listener's redraw step so a visible active info window is
                    // reloaded after the title changes.
                    if (activePin != null && activePin.symbol != null) {
                        if (isInfoWindowVisible2(activePin.symbol)) {
                            deselectSymbol(activePin.symbol);
                            loadPinBitmap(activePin.symbol);
                        }
                    }
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }

        Symbol symbol = pin.symbol;
        // Only with reselect does the new pin become active and get its bitmap loaded;
        // centerCamera then also centers the map on it.
        if (reselect) {
            setActivePin(pin);
            loadPinBitmap(pin.symbol);
            if (centerCamera)
                pinController.setCenter(latLng.getLatitude(), latLng.getLongitude());
        }
    }

    // deselects every marker on the map, not only the given symbol
    public final void deselectSymbol(Symbol symbol) {
        pinController.getMapbox().deselectMarkers();
    }

    /**
     * Must run before any pin is drawn: it creates the layer on the map and links it to the
     * fragment, the map's symbol manager and this manager. Does nothing without a controller.
     */
    public void initPinLayer(BaseWeatherMapFragment mapFrag) {
        if (pinController == null)
            return;
        pinLayer = pinController.getMapbox().addPinLayer(PinLayer.class, new PinLayerFactory());
        pinLayer.setMapFragment(mapFrag);
        pinLayer.setSymbolManager(pinController.getMapbox().getSymbolManager());
        pinLayer.setPinManager(this);
    }

    public void setSelectedKey(String key) {
        this.selectedKey = key;
    }

    /**
     * Replaces the pin under "device" with a DEVICE_LOC pin for overlay and reactivates it if the
     * old info window was visible. A null overlay only removes the device pin. Unlike addPin, this
     * stores the new pin in pinsByKey itself.
     */
    public final void updateDevicePin(LocationEntry overlay) {
        if (pinController == null ||
                pinController.getMapbox() == null ||
                pinLayer == null)
            return;

        boolean needsReselection = false;
        PinEntry pin = pinsByKey.get("device");
        if (pin != null) {
            Symbol symbol = pin.symbol;
            if (symbol != null) {
                needsReselection = isInfoWindowVisible2(pin.symbol);

                pinsBySymbol.remove(pin.symbol);
                pinsByKey.remove("device");
                pinLayer.removeSymbol(pin.symbol);
            }
        }

        if (overlay != null) {
            PinEntry addedPin = pinController.getPinFactory().createPin(overlay, PinEntry.Type.DEVICE_LOC, true, this);
            pinsByKey.put("device", addedPin);
            updatePin(addedPin, false);
            if (needsReselection) {
                loadPinBitmap(addedPin.symbol);
                setActivePin(addedPin);
            }
        }
    }

    /**
     * The previous pin's data loses the listener before the new pin's data gets it. pin must be
     * non-null.
     */
    public final void setActivePin(PinEntry pin) {
        if (activePin != null)
            clearActivePin();
        activePin = pin;
        activePin.pinData.addInfoWindowListener(getInfoWindowListener());
    }

    /**
     * Redraws a pin by recomputing its selected flag, replacing its symbol on the layer and
     * indexing the new symbol in pinsBySymbol; pinsByKey is left to callers. The pin is
     * reactivated only when isActive is true and its old info window was visible.
     */
    public void updatePin(PinEntry pinEntry, boolean isActive) {
        if (pinController == null) {
            Logger2.logInfo("WeatherMap:Pins", "Please connect PinControllerDelegate to controller before attempting to update markers.", this.context);
            return;
        }

        // Exact, case-sensitive match, so every other pin is drawn unselected.
        pinEntry.selected = pinEntry.pinData.getKey().equals(selectedKey);

        boolean needsReselection = false;
        Symbol symbol = pinEntry.symbol;
        // Visibility is read before the old symbol is removed, because the check uses that
        // symbol's id.
        if (symbol != null) {
            needsReselection = isInfoWindowVisible2(symbol);
            pinsBySymbol.remove(symbol);
            this.pinLayer.removeSymbol(symbol);
        }

        pinEntry.symbol = this.pinLayer.createSymbol(this.context, this.pinLayer, pinEntry);
        symbol = pinEntry.symbol;
        // If createSymbol returns null, the pin stays out of pinsBySymbol and is not reactivated.
        if (symbol != null) {
            pinsBySymbol.put(symbol, pinEntry);
            if (needsReselection && isActive) {
                loadPinBitmap(pinEntry.symbol);
                setActivePin(pinEntry);
            }
        }
    }

    @Override
    public void rebuildPins(boolean center) {
        // Every option is true except forceCurrent, which takes center; centerMap is always true
        // here.
        rebuildPinsOptions(true, true, true, true, center);
    }

    /**
     * Multi-point form of updateTempPin: one TEMPORARY pin per coordinate, each reverse-geocoded
     * when title is null. Coordinates arrive in the Google Maps type and are converted for Mapbox.
     */
    public void updateTempPins(com.google.android.gms.maps.model.LatLng[] latLngs,  String title, boolean reselect, boolean centerCamera) {
        if (pinController == null) {
            Logger2.logInfo("WeatherMap:Pins", "Please connect PinControllerDelegate to controller before attempting to update temp markers.", this.context);
            return;
        }
        // removeTempPin removes every temporary key, so earlier multi-point pins are cleared too.
        removeTempPin();
        clearActivePin();

        if (latLngs == null) return;

        for (int i = 0; i < latLngs.length; i++) {
            final com.google.android.gms.maps.model.LatLng latLng = latLngs[i];
            String pinTitle = title;
            boolean updateTitle = false;
            if (title == null) {
                pinTitle = String.format("");
                updateTitle = true;
            }

            // Keys count down from 1: the first point gets "tempDevice1", the second "tempDevice0"
            // and a third "tempDevice-1". rebuildPinsOptions looks up "tempDevice1", which is the
            // first point.
            PinEntry pin = pinController.getPinFactory().createPin("tempDevice" + (1 - i), pinTitle, PinEntry.Type.TEMPORARY, MbUtil.fromGm(latLng), this);

            updatePin(pin, false);

            if (updateTitle) {
                final MapOverlay overlay = pin.pinData;
                Geocoder.reverseGeocodeCoordinate(latLng, new Geocoder.OnGeocodeCompletionCallback() {
                    @Override
                    public void onComplete(PlacemarkArray param) {
                        Placemark placemark = param.get(0);
                        if (placemark.state != null && placemark.state.getShortName() != null) {
                            overlay.setTitle(String.format("%s, %s", placemark.city, placemark.state.getShortName()));
                        } else if (placemark.state == null) {
                            overlay.setTitle(placemark.city);
                        } else {
                            overlay.setTitle(String.format("%s, %s", placemark.city, placemark.state));
                        }
                        if (activePin != null && activePin.symbol != null) {
                            if (isInfoWindowVisible2(activePin.symbol)) {
                                deselectSymbol(activePin.symbol);
                                loadPinBitmap(activePin.symbol);
                            }
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {

                    }
                });
            }

            Symbol symbol = pin.symbol;
            // With reselect, each point becomes active in turn, so after the loop the last point's
            // pin holds the listener; unlike updateTempPin, no bitmap is loaded here.
            if (reselect) {
                setActivePin(pin);
                if (centerCamera)
                    pinController.setCenter(latLng.latitude, latLng.longitude);
            }
        }
    }

    /**
     * True whenever a pin is stored under "device", even if it has no symbol.
     */
    public boolean hasDevicePin() {
        PinEntry pin = pinsByKey.get("device");
        return pin!=null;
    }

    /**
     * Asks the map by symbol id; needs a connected controller and a non-null symbol.
     */
    public final boolean isInfoWindowVisible2(Symbol symbol) {
        return pinController.getMapbox().isInfoWindowVisible(symbol.getId());
    }


    /**
     * Tears the manager down: drops symbol references, removes all pins, detaches the layer and
     * context, and sets destroyed. clearSavedPins runs before pinLayer is nulled because it
     * removes symbols through the layer.
     */
    public void reset() {
        for (PinEntry pin : pinsByKey.values()) {
            pin.symbol = null;
            pin.needsRedraw = false;
        }
        clearSavedPins();
        pinsBySymbol.clear();
        pinLayer = null;
        destroyed = true;
        context = null;
    }

    public void loadPinBitmap(final Symbol symbol) {
        // The bitmap id is tied to the symbol id, so id 12 gives "METAR_LOCATION_PINS_BITMAP_12".
        // The style arrives through a callback that receives this manager, the symbol and that id.
        final String bitmapId = "METAR_LOCATION_PINS_BITMAP_" + symbol.getId();
        pinController.getMapbox().getMap().getStyle(new PinBitmapStyleCallback(this, symbol, bitmapId));
    }

    /**
     * Moves the selection to symbolId and redraws the old and the new pin so their selected flags
     * flip; moving from "a" to "b" redraws "a" unselected and "b" selected. The early exit ignores
     * case, but the map lookups and updatePin's comparison do not.
     */
    public void selectPin(String symbolId) {
        if (symbolId.equalsIgnoreCase(selectedKey)) return;

        String oldKey = selectedKey;
        selectedKey = symbolId;

        PinEntry oldMarker = pinsByKey.get(oldKey);
        if (oldMarker != null)
            updatePin(oldMarker, true);

        PinEntry newMarker = pinsByKey.get(symbolId);
        if (newMarker != null)
            updatePin(newMarker, true);
    }

    /**
     * Makes the pin of the controller's default overlay active, loads its bitmap and can hand it
     * to the controller's listener. Skipped after reset or when that pin has no symbol.
     */
    public void selectActiveLocationPin(boolean notifyListener) {
        if (pinController == null) {
            Logger2.logInfo("WeatherMap:Pins", "Please connect PinControllerDelegate to controller before attempting to select active location pin.", this.context);
            return;
        }

        if (destroyed)
            return;

        LocationEntry overlay = pinController.getDefaultOverlay();
        if (overlay == null)
            return;

        PinEntry marker = pinsByKey.get(overlay.getKey());
        if (marker != null && marker.symbol != null) {
            setActivePin(marker);
            loadPinBitmap(marker.symbol);
            if (notifyListener)
                pinController.setListener(marker);
        }
    }

    /**
     * Draws the device pin for the current overlay. Skips a missing location, a latitude or a
     * longitude that is exactly 0.0 (either one is enough), and any call made while the controller
     * is animating.
     */
    public void placeCurrentLocation() {
        if (pinController == null) {
            Logger2.logInfo("WeatherMap:Pins", "Please connect PinControllerDelegate to controller before attempting to place current location.", this.context);
            return;
        }

        LocationEntry currentOverlay = pinController.getCurrentOverlay();
        if (currentOverlay == null || (currentOverlay.location == null) || (currentOverlay.location.getLatitude() == 0.0 || currentOverlay.location.getLongitude() == 0.0))
            return;
        if (pinController.isAnimating()) return;
        updateDevicePin(currentOverlay);
    }

    /**
     * Same steps as selectActiveLocationPin, but for the controller's current overlay.
     */
    public void selectCurrentLocationPin(boolean notifyListener) {
        if (pinController == null) {
            Logger2.logInfo("WeatherMap:Pins", "Please connect PinControllerDelegate to controller before attempting to select current location pin.", this.context);
            return;
        }

        if (destroyed)
            return;

        LocationEntry overlay = pinController.getCurrentOverlay();
        if (overlay == null)
            return;

        PinEntry pin = pinsByKey.get(overlay.getKey());
        if (pin != null && pin.symbol != null) {
            setActivePin(pin);
            loadPinBitmap(pin.symbol);
            if (notifyListener)
                pinController.setListener(pin);
        }
    }

    /**
     * Mark-and-sweep sync with the controller's overlays. Keyed non-temporary pins are marked
     * absent, and each unsaved overlay gets or keeps a pin that is marked present. Absent pins
     * other than DEVICE_LOC are then removed.
     */
    public void refreshSavedPins() {

        if (pinController == null) {
            Logger2.logInfo("WeatherMap:Pins", "Please connect PinControllerDelegate to controller before attempting to update saved pins.", this.context);
            return;
        }

        // mark all existing non-temporary pins as not present
        Set<Map.Entry<Symbol, PinEntry>> entries = pinsBySymbol.entrySet();
        // entries is a live view of pinsBySymbol, so pins that addPin creates below also appear in
        // the sweep loop.
        for (Iterator<Map.Entry<Symbol, PinEntry>> it = entries.iterator(); it.hasNext(); ) {
            Map.Entry<Symbol, PinEntry> entry = it.next();
            PinEntry pin = entry.getValue();
            if (pin.pinData.getKey() != null && pin.pinData.getKey().length() > 0 && !pin.pinData.getKey().contains("tempDevice"))
                entry.getValue().stillPresent = false;
        }

        List<LocationEntry> overlays = pinController.getOverlays();
        for (int i = 0; i < overlays.size(); i++) {
            LocationEntry overlay = overlays.get(i);
            // Overlays whose saved flag is true get no pin here.
            if (!overlay.saved) {
                PinEntry match = pinsByKey.get(overlay.getKey());
                if (match == null) {
                    // addPin does not store the pin, so it is put under the overlay key here.
                    match = addPin(overlay, true);
                    pinsByKey.put(overlay.getKey(), match);
                }
                match.stillPresent = true;
            }
        }

        for (Iterator<Map.Entry<Symbol, PinEntry>> it = entries.iterator(); it.hasNext(); ) {
            Map.Entry<Symbol, PinEntry> entry = it.next();
            PinEntry pin = entry.getValue();
            // Checked by enum name, so device pins survive even when no overlay matches them.
            if (pin.pinData != null && pin.pinData.getKey() != null && pin.pinData.getKey().length() > 0 && !pin.type.name().equals("DEVICE_LOC") && !pin.stillPresent) {
                if (pin == activePin) {
                    clearActivePin();
                }
                this.pinLayer.removeSymbol(pin.symbol);
                pinsByKey.remove(pin.pinData.getKey());
                // Removing through the iterator keeps the loop over pinsBySymbol valid; pinsByKey
                // is a separate map, so the direct removal above does not disturb it.
                it.remove();
            }
        }
    }

    /**
     * Redraws each pin in pinsByKey with a fresh symbol; pinsBySymbol is cleared first and
     * updatePin refills it. Pins flagged needsRedraw become active again with their bitmap
     * reloaded; each setActivePin replaces the previous one, so the last such pin stays active.
     */
    public void refreshAllPins() {
        pinsBySymbol.clear();

        for (PinEntry pin : pinsByKey.values()) {
            updatePin(pin, false);
            if (pin.needsRedraw) {
                setActivePin(pin);
                loadPinBitmap(pin.symbol);
            }
        }
    }

    public void rebuildAllPins() {
        rebuildPinsOptions(true, true, true, true, true);

    }

    /**
     * Removes every indexed symbol from the layer, clears the active pin if it is among them, then
     * empties pinsByKey, device and temporary pins included.
     */
    public void clearSavedPins() {
        for (Iterator<Map.Entry<Symbol, PinEntry>> it = pinsBySymbol.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Symbol, PinEntry> entry = it.next();
            PinEntry pin = entry.getValue();
            if (pin == activePin) {
                clearActivePin();
            }
            this.pinLayer.removeSymbol(pin.symbol);
            it.remove();
        }

        pinsByKey.clear();
    }

    /**
     * Drops each pin whose key contains "tempDevice", which covers "tempDevice" and the numbered
     * keys from updateTempPins.
     */
    public final void removeTempPin() {
        for (Iterator<String> it = pinsByKey.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            if (!key.contains("tempDevice"))
                continue;
            PinEntry pin = pinsByKey.get(key);
            pinsBySymbol.remove(pin.symbol);
            pinLayer.removeSymbol(pin.symbol);
            // Removal goes through the iterator so pinsByKey can be modified during iteration.
            it.remove();
        }
    }

    /**
     * Runs the listener's redraw step on demand, but only when an active pin with a symbol has its
     * info window visible.
     */
    public void refreshActivePin() {
        if (activePin != null && activePin.symbol != null && isInfoWindowVisible2(activePin.symbol)) {
            deselectSymbol(activePin.symbol);
            loadPinBitmap(activePin.symbol);
        }
    }

    /**
     * deselectSymbol clears all markers whatever its argument, so each pass repeats the same
     * deselect. The per-pin effect is resetting needsRedraw, so refreshAllPins will not reactivate
     * these pins.
     */
    public void hideAllInfoWindows() {
        for (PinEntry pin : pinsByKey.values()) {
            deselectSymbol(pin.symbol);
            pin.needsRedraw = false;
        }
    }

    /**
     * When the controller is ready, runs the rebuild in a fixed order: clear all pins, draw the
     * device pin, reselect the selected overlay, recreate overlay pins, optionally move the camera
     * while loading, redraw everything, then frame temporary points. refreshAllPins comes after
     * all the adds, so it redraws every pin present by then.
     */
    public void rebuildPinsOptions(boolean clearSaved, boolean placeCurrent, boolean refreshSaved, boolean centerMap, boolean forceCurrent) {
        if (pinController != null && pinController.isReady()) {
            WeatherMapbox map = pinController.getMapbox();
            if (map == null)
                return;

            if (clearSaved)
                clearSavedPins();

            if (placeCurrent)
                placeCurrentLocation();

            if (forceCurrent) {
                LocationEntry selectedOverlay = pinController.getOverlay(selectedKey);
                if (selectedOverlay != null) {
                    // selectPin returns early when this key already equals selectedKey, ignoring
                    // case.
                    selectPin(selectedOverlay.pinInfo.getKey());
                }
            }

            if (refreshSaved)
                refreshSavedPins();

            // The camera animates only while the app is loading and AppState has no points; the
            // loading flag is cleared once the controller is ready, whether or not it animated.
            if (centerMap && AppState.getInstance().isLoading()) {
                if (pinController.isReady()) {
                    if(AppState.getInstance().getPoints() == null){
                        map.animateCamera(new LatLng(AppState.getInstance()
                                .getMaxLatitude(), AppState.getInstance().getMaxLongitude()), MbUtil.fromGm(map.getCameraPosition().zoom));
                    }
                    AppState.getInstance().clearLoading();
                }
            }
            refreshAllPins();

            //calculate the center of the temporary points
            if(pinsByKey.get("tempDevice1") != null){
                // The bounds include each AppState point, and the camera moves to their center at
                // a fixed zoom of 7; "tempDevice1" is the first point's pin from updateTempPins.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for(com.google.android.gms.maps.model.LatLng point : AppState.getInstance().getPoints()) {
                    builder.include(MbUtil.fromGm(point));
                }
                LatLngBounds latLngBounds = builder.build();
                map.moveCamera(latLngBounds.getCenter(), 7.0F);
                PinEntry pin = pinsByKey.get("tempDevice1");
                if(pin.symbol != null) {
                    setActivePin(pin);
                }
            } else {
                // Without a first temporary pin, the controller is shut down instead.
                pinController.shutdown();
            }

            return;
        }

        // Reached when there is no controller or it is not ready.
        Logger2.logInfo("WeatherMap:Pins","Please connect PinControllerDelegate to controller before attempting to rebuildPins.", this.context);
    }

}
