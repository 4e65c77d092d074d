/*
 * Manages the editing of one map place. loadPlace picks or creates the MapOverlay being edited,
 * selectPlace copies a chosen search result into it, and save, confirmLeave or discardPlace finish
 * the edit by persisting or deleting it. The place field is shared by every step and is set to
 * null once a deletion succeeds; several async callbacks check for that before using it.
 * unsavedChanges, isNewPlace and hasPendingChanges decide which path runs. initPlaceList must run
 * before selectPlace or getPlaceName, and placeSource must be set before save.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaceSelectionController {
    /**
     * Created by initPlaceList; until then it is null and getPlaceName and selectPlace cannot be
     * used.
     */
    public PlaceList placeHolder;
    public MapOverlay place;
    public PlaceSource placeSource;
    /**
     * Set by updatePendingChanges and by a pending location applied in loadPlace; while true,
     * confirmLeave asks before leaving.
     */
    public Boolean unsavedChanges = false;
    /**
     * True only when loadPlace built a blank place; such a place is deleted on a confirmed leave
     * and added to the store on save.
     */
    public Boolean isNewPlace = false;
    /**
     * save overwrites this from placeSource, so a value set through updatePendingChanges does not
     * survive a save.
     */
    public Boolean hasPendingChanges = false;

    public MapOverlay getPlace() {
        return place;
    }

    /**
     * Needs a loaded place; with place null this throws.
     */
    public Boolean hasCoordinates() {
        return place.hasCoordinates();
    }

    /**
     * Returns false and changes nothing when no place is loaded; otherwise it also marks the edit
     * as unsaved.
     */
    public Boolean updatePendingChanges(Boolean hasChanges) {
        if (place != null) {
            hasPendingChanges = hasChanges;
            unsavedChanges = true;
            return true;
        }
        return false;
    }

    public String getPlaceName() {
        // getDisplayName can also write an address into the edited place and can return null.
        PlaceInfo place = placeHolder.getSelected();
        if (place != null) {
            return place.getDisplayName();
        } else {
            return "";
        }
    }

    public void selectPlace(int index) {
        // An out-of-range index keeps the previous selection, so the fields copied below come from
        // whichever entry is selected after the call.
        placeHolder.select(index);
        if (place != null) {
            place.setCoordinate(placeHolder.getSelected().getLatLng());
            // getDisplayName also sets the place's address when a street or address part is
            // present.
            place.setActualName(placeHolder.getSelected().getDisplayName());
            place.setState(placeHolder.getSelected().state);
            place.setCity(placeHolder.getSelected().city);
            place.setCountry(placeHolder.getSelected().country);
        }
    }

    public void initPlaceList(Context context) {
        placeHolder = new PlaceList(context);
    }

    /**
     * Calls callback.onSuccess once leaving may go ahead. With unsaved changes a dialog asks
     * first: OK deletes a brand-new place before continuing, and Cancel does nothing. With no
     * unsaved changes, a place without coordinates is deleted before continuing. If a delete
     * fails, the callback is never called.
     */
    public void confirmLeave(Context context, ServerApiManager.ServerCallback callback) {
        if (unsavedChanges) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Confirm");
            builder.setMessage("You have unsaved changes. Are you sure you want to leave?.");
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                if (isNewPlace && place != null) {
                    // place is cleared only after the delete succeeds, so a failed delete leaves
                    // both the place and the caller untouched.
                    LocationStore.getInstance().deleteLocation(place, false, new ServerApiManager.ServerCallback() {
                        @Override
                        public void onSuccess() {
                            place = null;
                            callback.onSuccess();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                        }
                    });
                } else {
                    callback.onSuccess();
                }
            });
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        } else if (place != null && !place.hasCoordinates()) {
            LocationStore.getInstance().deleteLocation(place, false, new ServerApiManager.ServerCallback() {
                @Override
                public void onSuccess() {
                    place = null;
                    callback.onSuccess();
                }

                @Override
                public void onFailure(Throwable throwable) {
                }
            });
        } else {
            callback.onSuccess();
        }
    }

    public void setUnsavedChanges(Boolean unsavedChanges) {
        this.unsavedChanges = unsavedChanges;
    }

    /**
     * The id is looked up in the store first, then compared with the saved city's id. isNewPlace
     * is cleared whenever an id is given.
     */
    public void loadPlace(String id) {
        // A null id keeps whatever place is already held. A given id replaces it, with null if
        // neither the store nor the saved city matches.
        if (id != null) {
            place = LocationStore.getInstance().findLocationById(id);
            if (place == null) {
                // This is used only when the store has no match, and only if the saved city's id
                // equals the requested id.
                SavedCity savedCity = LocationRepository.getInstance().getLocationIfValid(false, false, false);
                if (savedCity != null && id.equals(savedCity.getId())) {
                    place = savedCity;
                }
            }
            isNewPlace = false;
        }

        if (place != null) {
            // A pending location overrides the name, state, country, address and coordinates, then
            // is cleared so that it applies to one load only; the edit counts as unsaved.
            if (PendingLocation.getInstance().hasPendingLocation()) {
                place.setActualName(PendingLocation.getInstance().getName());

                place.setState(PendingLocation.getInstance().getState());
                place.setCountry(PendingLocation.getInstance().getCountry());
                place.setAddress(PendingLocation.getInstance().getAddress());
                place.setCoordinate(new LatLng((PendingLocation.getInstance().getLatitude()), (PendingLocation.getInstance().getLongitude())));

                PendingLocation.getInstance().clear();
                unsavedChanges = true;
            }

            // An empty display name is filled with the address first, else the actual name:
            // address "12 Main St" with name "Home" gives "12 Main St".
            if (place.getDisplayName() == null || place.getDisplayName().isEmpty()) {
                if (place.getAddress() != null && !place.getAddress().isEmpty()) {
                    place.setDisplayName(place.getAddress());
                } else if (place.getActualName() != null && !place.getActualName().isEmpty()) {
                    place.setDisplayName(place.getActualName());
                }
            }
        } else {
            // When no place is found or held, a new one starts at 0,0 with empty names and is
            // flagged new.
            place = new MapOverlay(0.0, 0.0, null, "");
            place.setActualName("");
            place.setDisplayName("");
            isNewPlace = true;
        }
    }

    /**
     * Picks one of four paths from hasPendingChanges, read from placeSource, and place.isSaved().
     * Changes on a saved place resend it, then its subscriptions. Changes on an unsaved place
     * initialise it, then save its subscriptions. No changes on a saved place delete it through
     * the store and empty its subscriptions. No changes on an unsaved place store it locally only.
     * A place without coordinates counts as done, with nothing saved.
     */
    public void save(ServerApiManager.ServerCallback callback) {
        if (place == null || !place.hasCoordinates()) {
            callback.onSuccess();
            return;
        }

        // An empty display name falls back to the actual name; a non-empty name from placeSource
        // then overrides both.
        if (place.getDisplayName().isEmpty()) {
            place.setDisplayName(place.getActualName());
        }

        if (placeSource.getName().length() != 0) {
            place.setDisplayName(placeSource.getName());
        }

        hasPendingChanges = placeSource.hasChanges();

        if (hasPendingChanges && place.isSaved()) {
            place.setSubscriptions(placeSource.getAttributes());

            place.loadTimeZone();

            LocationStore.getInstance().sendLocation(place, new ServerApiManager.ServerCallback() {
                @Override
                public void onSuccess() {
                    // Subscriptions are saved only after the send succeeds, and a failure in
                    // either step goes to callback.onFailure. If place became null in the
                    // meantime, callback is not called.
                    getPlace().saveSubscriptions(true, new ServerApiManager.ServerCallback() {
                        @Override
                        public void onSuccess() {
                            if (getPlace() == null) {
                                return;
                            }
                            getPlace().save();
                            callback.onSuccess();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            callback.onFailure(throwable);
                        }
                    });
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onFailure(throwable);
                }
            });
        } else if (hasPendingChanges && !place.isSaved()) {
            // Here subscriptions are attached and saved only after initializeLocation succeeds.
            place.loadTimeZone();

            place.initializeLocation(new ServerApiManager.ServerCallback() {
                @Override
                public void onSuccess() {
                    getPlace().setSubscriptions(placeSource.getAttributes());
                    getPlace().saveSubscriptions(true, new ServerApiManager.ServerCallback() {
                        @Override
                        public void onSuccess() {
                            if (getPlace() == null) {
                                return;
                            }
                            // A new place is added to the store and refreshed; an existing one is
                            // just saved.
                            if (isNewPlace()) {
                                LocationStore.getInstance().addLocation(getPlace());
                                getPlace().refreshData();
                            } else {
                                getPlace().save();
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            callback.onFailure(throwable);
                        }
                    });
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onFailure(throwable);
                }
            });
        } else if (place.isSaved()) {
            // No pending changes on a saved place: it is deleted through the store and its
            // subscriptions are emptied, then it is kept locally as in the last branch.
            LocationStore.getInstance().deleteLocation(place, false, new ServerApiManager.ServerCallback() {
                @Override
                public void onSuccess() {
                    if (getPlace() == null) {
                        return;
                    }
                    getPlace().setSubscriptions(new HashMap<>());
                    if (isNewPlace()) {
                        LocationStore.getInstance().addLocation(getPlace());
                        getPlace().refreshData();
                    } else {
                        getPlace().save();
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onFailure(throwable);
                }
            });
        } else {
            // No changes and never saved: there is no remote call, and the callback runs at once.
            if (isNewPlace) {
                LocationStore.getInstance().addLocation(place);
                place.refreshData();
            } else {
                place.save();
            }
            callback.onSuccess();
        }
    }

    public boolean isNewPlace() {
        return isNewPlace;
    }

    /**
     * Deletes a coordinate-less place only when the caller passes false; place is nulled once the
     * delete succeeds, and failures are ignored. isSaved is unboxed, so it must not be null.
     */
    public void discardPlace(Boolean isSaved) {
        if (place != null && !place.hasCoordinates() && isSaved == false) {
            LocationStore.getInstance().deleteLocation(place, false, new ServerApiManager.ServerCallback() {
                @Override
                public void onSuccess() {
                    place = null;
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Candidate places with at most one selected entry; selected stays null until a valid select
     * call.
     */
    public class PlaceList {
        public final List<PlaceInfo> places = new ArrayList<PlaceInfo>();
        public PlaceInfo selected;

        public PlaceList(Context context) {
        }

        public final PlaceInfo getSelected() {
            return selected;
        }

        public final PlaceInfo getPlaceAt(int index) {
            // Returns null instead of throwing for an index outside 0..size-1.
            if (index >= 0 && index < places.size()) {
                return places.get(index);
            }
            return null;
        }

        public final void select(int index) {
            if (index < 0 || index >= places.size()) {
                return;
            }

            selected = getPlaceAt(index);
        }
    }

    /**
     * Inner class, so getDisplayName writes into the enclosing controller's place.
     */
    public class PlaceInfo {
        public String area;
        public String address;
        public String country;
        public String city;
        public String state;
        public String name;
        public String street;
        public Double latitude;
        public Double longitude;

        /**
         * Both boxed coordinates must be set; unboxing a null throws.
         */
        public final LatLng getLatLng() {
            return new LatLng(latitude, longitude);
        }

        /**
         * Takes the first form whose parts are present: street+city+state, address+city+state,
         * street, city+state, name, city, state, else null. The first three also set the edited
         * place's address, space-joined, so those branches need a non-null place. For example,
         * street "5 Elm", city "Leeds", state "WY" returns "5 Elm, Leeds, WY" and sets the address
         * "5 Elm Leeds WY".
         */
        public final String getDisplayName() {
            if (street != null && city != null && state != null) {
                place.setAddress(street + " " + city + " " + state);
                return street + ", " + city + ", " + state;
            } else if (address != null && city != null && state != null) {
                place.setAddress(address + " " + city + " " + state);
                return address + ", " + city + ", " + state;
            } else if (street != null) {
                place.setAddress(street);
                return street;
            } else if (city != null && state != null) {
                return city + ", " + state;
            } else if (name != null) {
                return name;
            } else if (city != null) {
                return city;
            } else if (state != null) {
                return state;
            } else {
                return null;
            }
        }
    }

    /**
     * Supplies the name, alert attributes and change flag that save reads; an empty name leaves
     * the display name as it was.
     */
    public interface PlaceSource {
        HashMap<String, AlertType> getAttributes();

        String getName();

        Boolean hasChanges();
    }
}
