/*
 * Keeps one location's alert subscriptions, keyed by alert type id, and syncs them with the server
 * through ServerApiManager callbacks. Most server operations first check ZoomRadarConfig and
 * report success at once when radar or alerts are off. A location whose id starts with XXXXX has
 * no server id yet: initializeLocation asks the server for one, moves the selection if it pointed
 * at the old id, then fetches subscriptions. saveSubscriptions sends the map and then reloads it,
 * and fetchSubscriptions is the path that rebuilds the map from a server response.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadarSnapshot extends WeatherModel {
    public static transient String ON_KEY = "on";
    public static transient String SUBSCRIPTIONS_KEY = "Subscriptions";
    /**
     * This flag guards initializeLocation, so a second call made while a request is pending
     * reports success without sending another request.
     */
    public Boolean initInProgress = false;
    /**
     * The map is keyed by alert type id, and getSubscriptions hands out this live map, not a copy.
     */
    public HashMap<String, AlertType> subscriptionsById = new HashMap<>();

    public RadarSnapshot(LatLng position, String locationId, String companyId, String description) {
        super(position, locationId, companyId, description, null);
    }

    public RadarSnapshot(JsonObject jsonObject, JsonDeserializationContext context) {
        super(jsonObject, context);
        JsonElement onElement = jsonObject.get(ON_KEY);
        // The reload runs only when the on key is present, not JSON null, and false; a missing,
        // null or true value skips it.
        if (!(onElement == null || onElement.isJsonNull() || onElement.getAsBoolean())) {
            reloadSubscriptions();
        }
        JsonElement subscriptions = jsonObject.get(SUBSCRIPTIONS_KEY);
        if (subscriptions != null && !subscriptions.isJsonNull()) {
            // Each member of the Subscriptions object becomes an AlertType through the Gson
            // context, keyed by the member name.
            for (Map.Entry<String, JsonElement> entry : subscriptions.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                this.subscriptionsById.put(key, (AlertType) context.deserialize(entry.getValue(), AlertType.class));
            }
        }
    }

    /**
     * Fetches the subscriptions again; a failure keeps the ones held.
     */
    public void reloadSubscriptions() {
        fetchSubscriptions(e -> Logger2.error("RadarSnapshot", "reloading subscriptions failed: " + e, null));
    }

    public AlertType getSubscription(String alertTypeId) {
        return this.subscriptionsById.get(alertTypeId);
    }

    public ArrayList<HashMap<String, Object>> toMapList() {
        ArrayList<HashMap<String, Object>> subList = new ArrayList<>();
        // The list follows HashMap iteration order, which is not defined; each map carries just
        // the id and the subscribed flag.
        for (AlertType sub : this.subscriptionsById.values()) {
            HashMap<String, Object> subMap = new HashMap<>();
            subMap.put("alert_type_id", sub.getAlertTypeId());
            subMap.put("is_subscribed", sub.isSubscribed());
            subList.add(subMap);
        }
        return subList;
    }

    public HashMap<String, AlertType> getSubscriptions() {
        return this.subscriptionsById;
    }

    public void setSubscriptions(HashMap<String, AlertType> subscriptions) {
        this.subscriptionsById = subscriptions;
    }

    public void saveSubscriptions(final boolean saveRemotely, final ServerApiManager.ServerCallback refreshCallback) {
        // With radar or alerts off, or with a placeholder id, nothing is sent and the callback
        // succeeds at once.
        if (!ZoomRadarConfig.getInstance().hasRadar() || !ZoomRadarConfig.getInstance().hasAlerts()) {
            refreshCallback.onSuccess();
        } else if (hasValidLocationId().booleanValue()) {
            final RadarSnapshot self = this;
            ServerApiManager.getInstance().updateSubscriptions(this, new JsonResponseCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    // The reload is started but not awaited, so refreshCallback succeeds before
                    // fresh subscriptions arrive, and a reload failure is only logged.
                    self.reloadSubscriptions();
                    if (saveRemotely) {
                        self.notifyUpdated();
                    }
                    refreshCallback.onSuccess();
                }

                @Override
                public void onFailure(Throwable e) {
                    refreshCallback.onFailure(e);
                }
            });
        } else {
            refreshCallback.onSuccess();
        }
    }

    public Boolean hasValidLocationId() {
        // Ids starting with XXXXX are placeholders: XXXXX42 gives false, and a server-assigned id
        // gives true.
        return Boolean.valueOf(!getId().startsWith("XXXXX"));
    }

    /**
     * Skipped when the id is already valid or an initialization is running. The in-progress flag
     * is cleared when a response or a failure arrives.
     */
    public void initializeLocation(final ServerApiManager.ServerCallback refreshCallback) {
        if (!ZoomRadarConfig.getInstance().hasRadar() || !ZoomRadarConfig.getInstance().hasAlerts()) {
            refreshCallback.onSuccess();
        } else if (hasValidLocationId().booleanValue() || this.initInProgress.booleanValue()) {
            refreshCallback.onSuccess();
        } else {
            // The old id is captured before the request, so the selection check below compares
            // against the id this location had before it was replaced.
            final String old_id = getId();
            this.initInProgress = Boolean.valueOf(true);
            final RadarSnapshot self = this;
            ServerApiManager.getInstance().initCurrentLocation(this, new JsonResponseCallback() {
                @Override
                public void onFailure(Throwable e) {
                    self.initInProgress = Boolean.valueOf(false);
                    refreshCallback.onFailure(e);
                }

                @Override
                public void onResponse(JSONObject response) {
                    // The flag is cleared first on every response path, including bad data and
                    // parse errors, so a later call can retry.
                    self.initInProgress = Boolean.valueOf(false);
                    try {
                        JSONObject location;
                        JSONArray locations = response.getJSONArray("locations");
                        // Exactly one location is accepted; an empty array or two entries report
                        // failure with an Error.
                        if (locations.length() == 1) {
                            location = locations.getJSONObject(0);
                        } else {
                            refreshCallback.onFailure(new Error("Server returned bad data while initializing location."));
                            return;
                        }
                        self.setId(location.getString("location_id"));
                        String lastSelected = SelectionManager.getInstance().getSelectedLocationId();
                        // The selection moves to the new id only when nothing was selected or the
                        // old id was selected, so a different location chosen earlier stays
                        // selected.
                        if (lastSelected == null || lastSelected.equals(old_id)) {
                            SelectionManager.getInstance().setSelectedLocationId(self.getId());
                        }
                        self.fetchSubscriptions(new ServerApiManager.ServerCallback() {
                            @Override
                            public void onFailure(Throwable e) {
                                // notifyUpdated runs on both outcomes because the id has already
                                // changed, even if the subscriptions could not be fetched.
                                self.notifyUpdated();
                                refreshCallback.onFailure(e);
                            }

                            @Override
                            public void onSuccess() {
                                self.notifyUpdated();
                                refreshCallback.onSuccess();
                            }
                        });
                    } catch (Exception e) {
                        // This catch covers missing keys or wrong value types in the response,
                        // which org.json reports as exceptions.
                        refreshCallback.onFailure(e);
                    }
                }
            });
        }
    }

    public void fetchSubscriptions(final ServerApiManager.ServerCallback refreshCallback) {
        if (!ZoomRadarConfig.getInstance().hasRadar() || !ZoomRadarConfig.getInstance().hasAlerts()) {
            refreshCallback.onSuccess();
        } else {
            ServerApiManager.getInstance().fetchSubscriptions(this, new JsonResponseCallback() {
                @Override
                public void onFailure(Throwable e) {
                    refreshCallback.onFailure(e);
                }

                @Override
                public void onResponse(JSONObject response) {
                    // The map is cleared before parsing, so if parsing stops partway, only the
                    // entries read so far remain.
                    RadarSnapshot.this.subscriptionsById.clear();
                    try {
                        JSONArray subArray = response.getJSONObject("subscription_profile").getJSONArray("subscriptions");
                        for (int i = 0; i < subArray.length(); i++) {
                            JSONObject subProfile = subArray.getJSONObject(i);
                            AlertType subscription = new AlertType();
                            // Every entry must have all six keys; a missing key throws, which ends
                            // the loop and leads to the catch below.
                            subscription.setAlertTypeXid(subProfile.getString("alert_type_xid"));
                            subscription.setDescription(subProfile.getString("description"));
                            subscription.setLongDescription(subProfile.getString("long_description"));
                            subscription.setCategory(subProfile.getString("category"));
                            subscription.setAlertTypeId(subProfile.getString("alert_type_id"));
                            subscription.setSubscribed(subProfile.getBoolean("is_subscribed"));
                            // Entries with the same alert_type_id overwrite each other, so the
                            // last one in the array is kept.
                            RadarSnapshot.this.subscriptionsById.put(subscription.getAlertTypeId(), subscription);
                        }
                        refreshCallback.onSuccess();
                    } catch (Exception e) {
                        refreshCallback.onFailure(e);
                    }
                }
            });
        }
    }

    public List<AlertType> getSubscriptionList() {
        // A new list is returned, so changing it does not alter the map.
        return new ArrayList<>(this.subscriptionsById.values());
    }

    public void unsubscribeAll(final ServerApiManager.ServerCallback refreshCallback) {
        // Unlike the other server calls, this one is sent without checking ZoomRadarConfig.
        ServerApiManager.getInstance().deleteCurrentLocation(this, new JsonResponseCallback() {
            @Override
            public void onFailure(Throwable e) {
                refreshCallback.onFailure(e);
            }

            @Override
            public void onResponse(JSONObject response) {
                refreshCallback.onSuccess();
            }
        });
    }

    public void updateLocation(final ServerApiManager.ServerCallback refreshCallback) {
        if (!ZoomRadarConfig.getInstance().hasRadar() || !ZoomRadarConfig.getInstance().hasAlerts()) {
            refreshCallback.onSuccess();
        } else {
            // The snapshot is passed as a MapOverlay; the response body is ignored, and only
            // success or failure is relayed.
            ServerApiManager.getInstance().updateLocation((MapOverlay) this, new JsonResponseCallback() {
                @Override
                public void onFailure(Throwable e) {
                    refreshCallback.onFailure(e);
                }

                @Override
                public void onResponse(JSONObject response) {
                    refreshCallback.onSuccess();
                }
            });
        }
    }
}
