/*
 * Keeps the app's alerts in one in-memory list, shared through a lazily created static instance,
 * and stores that list as JSON in private SharedPreferences under the key "alerts". Loading reads
 * the JSON with Gson and AlertDeserializer. It falls back to parseAlerts, which rebuilds alerts
 * from raw org.json values, when Gson fails or leaves an issue date unset. fetchAlerts turns the
 * server's "notices" into Alert2 objects and merges each one by id through updateAlert, which
 * saves after every change. Every write goes through saveAlerts, whose static saving flag drops a
 * save requested while another is in progress.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertStorage {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    public static AlertStorage instance = null;
    /**
     * True for the duration of saveAlerts; a call that sees it true returns without writing.
     */
    public static Boolean saving = false;
    /**
     * Stays null if loadAlerts found no context or preferences at construction; the lookup and
     * update methods iterate it directly, so they rely on a load that succeeded.
     */
    public ArrayList<Alert2> alerts;

    /**
     * Loads stored alerts at once, so the list reflects preferences as soon as the instance
     * exists.
     */
    public AlertStorage() {
        this.loadAlerts();
    }

    public static AlertStorage getInstance() {
        if (AlertStorage.instance == null) {
            AlertStorage.instance = new AlertStorage();
        }
        return AlertStorage.instance;
    }

    /**
     * Linear scan that returns the first alert whose id equals alertId; a null or empty id returns
     * null without scanning, and alerts with a null id never match.
     */
    public Alert2 findAlert(String alertId) {
        if (alertId != null && !alertId.isEmpty()) {
            for (Alert2 alert : this.alerts) {
                if (alert.getAlertId() != null && alert.getAlertId().equals(alertId)) {
                    return alert;
                }
            }
        }

        return null;
    }

    /**
     * Returns the field itself, not a copy, so callers that change it change the store; those
     * changes reach preferences only on the next saveAlerts.
     */
    public List<Alert2> getAlerts() {
        return this.alerts;
    }

    public void loadAlerts() {
        // The context comes from ServerApiManager; with none, nothing is loaded and alerts keeps
        // its prior value, which is null on first construction.
        Context context = ServerApiManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        SharedPreferences mPreferences = context.getSharedPreferences("com.sybemex.bsalerts.bsalerts", context.MODE_PRIVATE);

        if (mPreferences == null) {
            return;
        }
        String alertJson = mPreferences.getString("alerts", "");

        // A missing value comes back as the default empty string and yields a fresh empty list.
        if (alertJson.length() == 0) {
            this.alerts = new ArrayList<>();
            return;
        }
        Logger2.error("!!!ALERTS TEST!!", alertJson, context);

        GsonBuilder gb = new GsonBuilder();
        // AlertDeserializer builds each element through Alert2's JsonObject constructor.
        gb.registerTypeAdapter(Alert2.class, new AlertDeserializer());
        Gson g = gb.create();
        try {
            Type listAlertType = new TypeToken<ArrayList<Alert2>>() {
            }.getType();
            this.alerts = g.fromJson(alertJson, listAlertType);
            // Any element without an issue date sends the whole stored string to parseAlerts,
            // which replaces this.alerts with the list it rebuilds.
            if (this.alerts.size() > 0) {
                for (int i = 0; i < this.alerts.size(); i++) {
                    if (this.alerts.get(i).getIssueDate() == null) {
                        parseAlerts(alertJson);
                    }
                }
            }
        } catch (JsonParseException e) {
            // Gson could not read the JSON as the list type, so the parser that guesses fields
            // from their values takes over.
            parseAlerts(alertJson);
        }
    }

    public void removeAlert(Alert2 alert) {
        this.removeAlert(alert, true);
    }

    /**
     * Removes at most one alert, the first with the same id, and saves when save is true. A null
     * or empty id on the given alert does nothing, not even a save, while a valid id with no match
     * still saves.
     */
    public void removeAlert(Alert2 alert, Boolean save) {
        String alertId = alert.getAlertId();

        if (alertId != null && !alertId.isEmpty()) {
            for (int i = 0; i < this.alerts.size(); i++) {
                Alert2 storedAlert = this.alerts.get(i);
                String storedAlertId = storedAlert.getAlertId();

                if (storedAlertId != null && storedAlertId.equals(alertId)) {
                    this.alerts.remove(i);
                    break;
                }
            }

            if (save) {
                saveAlerts();
            }
        }
    }

    // Rebuilds the alerts field by field, guessing each field from the shape of its value
    public final void parseAlerts(String alertJson) {
        // The list is reset first, so a string that is not a JSON array leaves an empty list.
        this.alerts = new ArrayList<>();

        JSONArray alertArray = null;
        try {
            alertArray = new JSONArray(alertJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (alertArray == null) {
            return;
        }
        for (int i = 0; i < alertArray.length(); i++) {
            JSONObject storedAlert = null;
            try {
                storedAlert = (JSONObject) alertArray.get(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (storedAlert != null) {
                Alert2 alert = new Alert2();
                Iterator<String> alertKeyIter = storedAlert.keys();
                while (alertKeyIter.hasNext()) {
                    String alertKey = alertKeyIter.next();
                    // A JSONException or ParseException for one key skips only that key; the loop
                    // moves on to the next.
                    try {
                        Object alertValue = storedAlert.get(alertKey);
                        // Fields are recognised by the type of their value, not by key: a boolean
                        // becomes the read flag, a Float the estimated time and an array the
                        // location names.
                        if (alertValue instanceof Boolean) {
                            alert.setRead((Boolean) alertValue);
                        }
                        if (alertValue instanceof Float) {
                            alert.setEstimatedTime((Float) alertValue);
                        }
                        if (alertValue instanceof String) {
                            String stringValue = (String) alertValue;
                            // String tests run in this order and the first match wins. First come
                            // date-like text (word, number, comma, number, then h:m:s with
                            // optional AM/PM letters) and an id of five hyphen-separated
                            // alphanumeric groups. Next, any string of three characters or fewer,
                            // including an empty one, becomes the code. A key of d or issueDate is
                            // parsed as an English MMM dd, yyyy HH:mm:ss date, and anything else
                            // becomes the message.
                            if (stringValue.matches("^[a-zA-Z0-9]* [0-9]*, [0-9]* [0-9]*:[0-9]*:[0-9]* [aAmMpP]*$")) {
                                // getDateInstance uses the default locale's medium date style, so
                                // whether this parse succeeds depends on the device locale; a
                                // failure drops only this key.
                                DateFormat dateFormat = DateFormat.getDateInstance();
                                Date issueDate = dateFormat.parse(stringValue);
                                alert.setIssueDate(issueDate);
                                Logger2.error("BSAlertTest", "Found Issue Date", AppComponentHolder.getInstance().getContext());
                            } else if (stringValue.matches("^[a-zA-Z0-9]* [0-9]*, [0-9]* [0-9]*:[0-9]*:[0-9]*")) {
                                DateFormat dateFormat = DateFormat.getDateInstance();
                                Date issueDate = dateFormat.parse(stringValue);
                                alert.setIssueDate(issueDate);
                                Logger2.error("BSAlertTest", "Found Issue Date", AppComponentHolder.getInstance().getContext());
                            } else if (stringValue.matches("^[a-zA-Z0-9]*-[a-zA-Z0-9]*-[a-zA-Z0-9]*-[a-zA-Z0-9]*-[a-zA-Z0-9]*$")) {
                                alert.setAlertId(stringValue);
                                Logger2.error("BSAlertTest", "Found Alert ID", AppComponentHolder.getInstance().getContext());
                            } else if (stringValue.length() <= 3) {
                                alert.setCode(stringValue);
                                Logger2.error("BSAlertTest", "Found Code", AppComponentHolder.getInstance().getContext());
                            } else if (alertKey.equalsIgnoreCase("d") || alertKey.equalsIgnoreCase("issueDate")) {
                                DateFormat format = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH);
                                Date date = null;
                                try {
                                    // A failure here is caught locally, so the alert keeps
                                    // whatever issue date an earlier key set.
                                    date = format.parse(stringValue);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (date != null) {
                                    alert.setIssueDate(date);
                                }
                                Logger2.error("BSAlertTest", "Setting Date Manually", AppComponentHolder.getInstance().getContext());
                            } else {
                                alert.setMessage(stringValue);
                                Logger2.error("BSAlertTest", "Found Message", AppComponentHolder.getInstance().getContext());
                            }
                        }
                        if (alertValue instanceof JSONArray) {
                            ArrayList<String> locations = new ArrayList<>();
                            JSONArray arrayValue = (JSONArray) alertValue;

                            for (int j = 0; j < arrayValue.length(); j++) {
                                // Each array element is cast to String for the location list.
                                locations.add((String) arrayValue.get(j));
                            }

                            alert.setLocationNames(locations);
                        }
                    } catch (JSONException e) {
                    } catch (ParseException e) {
                    }
                }
                // Only an alert in which some string matched the id pattern is kept; the others
                // are discarded.
                if (alert.getAlertId() != null && alert.getAlertId().length() > 0) {
                    this.alerts.add(alert);
                }
            }
        }
    }

    /**
     * Removes every stored alert whose id matches one in alertsToRemove. It saves once at the end
     * instead of once per removal.
     */
    public void removeAlerts(List<Alert2> alertsToRemove) {
        for (Alert2 alert : alertsToRemove) {
            removeAlert(alert, false);
        }

        saveAlerts();
    }

    /**
     * Asks ServerApiManager for alerts and reports through callback. onFailure covers transport
     * errors and a missing notices array; onSuccess fires once every notice has been processed.
     */
    public void fetchAlerts(ServerApiManager.ServerCallback callback) {

        ServerApiManager.getInstance().retrieveAlerts(new JsonResponseCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

            @Override
            public void onResponse(JSONObject response) {
                JSONArray retrievedAlerts = null;
                try {
                    // A response without a notices array fails the whole fetch, while a problem in
                    // a single notice below only skips that notice.
                    retrievedAlerts = response.getJSONArray("notices");
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(new Exception("Attempting to retrieve alerts, fetching notices resulted in an exception: " + e.getMessage()));
                    }
                    return;
                }

                if (retrievedAlerts == null) {
                    if (callback != null) {
                        callback.onFailure(new Exception("Attempting to retrieve alerts, fetching notices resulted in null value"));
                    }
                    return;
                }

                // Each notice must be an object with an alert object and an id string; a notice
                // missing any of these is skipped.
                for (int i = 0; i < retrievedAlerts.length(); i++) {
                    JSONObject retrievedAlert = null;
                    try {
                        retrievedAlert = retrievedAlerts.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (retrievedAlert == null) {
                        continue;
                    }

                    JSONObject retrievedAlertDetails = null;
                    try {
                        retrievedAlertDetails = retrievedAlert.getJSONObject("alert");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (retrievedAlertDetails == null) {
                        continue;
                    }

                    String retrievedAlertId = null;
                    try {
                        retrievedAlertId = retrievedAlert.getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (retrievedAlertId == null) {
                        continue;
                    }

                    // Reusing the stored alert keeps the fields this response does not set, such
                    // as the read flag, when a known id arrives again.
                    Alert2 alertToSave = findAlert(retrievedAlertId);
                    if (alertToSave == null) {
                        alertToSave = new Alert2();
                        alertToSave.setAlertId(retrievedAlertId);
                    }

                    String alertMessage = null;
                    try {
                        alertMessage = retrievedAlert.getString("content");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (alertMessage != null) {
                        alertToSave.setMessage(alertMessage);
                    }

                    String alertCode = null;
                    try {
                        alertCode = retrievedAlertDetails.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Notices whose code is sgmnews, sgmtraffic or sgmwx, in any letter case, are
                    // not passed to updateAlert.
                    if (alertCode != null && alertCode.equalsIgnoreCase("sgmnews")) {
                        continue;
                    } else if (alertCode != null && alertCode.equalsIgnoreCase("sgmtraffic")) {
                        continue;
                    } else if (alertCode != null && alertCode.equalsIgnoreCase("sgmwx")) {
                        continue;
                    }

                    if (alertCode != null) {
                        alertToSave.setCode(alertCode);
                    }

                    try {
                        alertToSave.setType(retrievedAlertDetails.getString("type"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String alertIssueTime = null;
                    try {
                        alertIssueTime = retrievedAlertDetails.getString("issue_time");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (alertIssueTime != null) {

                        // The server time carries no zone, so " GMT" is appended to satisfy the Z
                        // field and the time is read as UTC; a parse failure keeps any date the
                        // alert already had.
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.ENGLISH);
                        Date date = null;
                        try {
                            date = format.parse(alertIssueTime + " GMT");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (date != null) {
                            alertToSave.setIssueDate(date);
                        }
                    }

                    String alertExpireTime = null;
                    try {
                        alertExpireTime = retrievedAlertDetails.getString("expire_time");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (alertExpireTime != null) {
                        // The expiry time is read the same way as the issue time.
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.ENGLISH);
                        Date date = null;
                        try {
                            date = format.parse(alertExpireTime + " GMT");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (date != null) {
                            alertToSave.setExpireDate(date);
                        }
                    }

                    JSONArray alertLocations = null;
                    try {
                        alertLocations = retrievedAlertDetails.getJSONArray("locations");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Locations are always replaced: a missing array, or one with no readable
                    // strings, gives an empty list.
                    ArrayList<String> parsedLocations = new ArrayList<String>();
                    if (alertLocations != null) {
                        for (int l = 0; l < alertLocations.length(); l++) {
                            String nextLocation = null;
                            try {
                                nextLocation = alertLocations.getString(l);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (nextLocation != null) {
                                parsedLocations.add(nextLocation);
                            }
                        }
                    }

                    alertToSave.setLocationNames(parsedLocations);

                    JSONObject retrievedAlertTemplateValues = null;

                    try {
                        retrievedAlertTemplateValues = retrievedAlertDetails.getJSONObject("template_values");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (retrievedAlertTemplateValues != null) {
                        // A template without bti sets the estimated time to 0.
                        double alertBTI = 0;
                        try {
                            alertBTI = retrievedAlertTemplateValues.getDouble("bti");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        alertToSave.setEstimatedTime((float) alertBTI);

                        String alertNoticeText = null;
                        try {
                            alertNoticeText = retrievedAlertTemplateValues.getString("notice_text");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (alertNoticeText != null) {
                            alertToSave.setNoticeText(alertNoticeText);
                        }

                        // template_values.content is used only when notice_text is absent; if
                        // neither exists, the previous notice text stays.
                        if (alertNoticeText == null) {

                            try {
                                alertNoticeText = retrievedAlertTemplateValues.getString("content");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (alertNoticeText != null) {
                                alertToSave.setNoticeText(alertNoticeText);
                            }
                        }
                    }

                    // Replaces or appends the alert and saves, so preferences are written once for
                    // each accepted notice.
                    updateAlert(alertToSave);
                }

                callback.onSuccess();
            }
        });
    }

    /**
     * Serialises the whole list with AlertSerializer and writes it synchronously with commit; the
     * outcome is only logged, never returned.
     */
    public void saveAlerts() {
        // A call made while another save is running returns at once without writing.
        if (AlertStorage.saving) {
            return;
        }

        AlertStorage.saving = true;

        Context context = ServerApiManager.getInstance().getContext();
        SharedPreferences.Editor mPreferenceEditor = context.getSharedPreferences("com.sybemex.bsalerts.bsalerts", context.MODE_PRIVATE).edit();
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(Alert2.class, new AlertSerializer());
        gb.setPrettyPrinting();

        Type listAlertType = new TypeToken<ArrayList<Alert2>>() {
        }.getType();
        String alertsJson = gb.create().toJson(this.alerts, listAlertType);
        mPreferenceEditor.putString("alerts", alertsJson);

        boolean result = mPreferenceEditor.commit();
        Logger2.error("", "Save (AlertStorageManager): " + (result ? "worked" : "failed"), context);

        AlertStorage.saving = false;
    }

    /**
     * Replaces the stored alert that has the same id in place, keeping its position, or appends
     * the alert if none matches, then saves; a null or empty id does nothing. Example: with [A, B,
     * C] and a new B', adding at index 1 gives [A, B', B, C], and removing index 2 leaves [A, B',
     * C].
     */
    public void updateAlert(Alert2 alert) {
        String alertId = alert.getAlertId();

        if (alertId == null || alertId.isEmpty()) {
            return;
        }

        boolean found = false;

        for (int i = 0; i < this.alerts.size(); i++) {
            Alert2 storedAlert = this.alerts.get(i);
            String storedAlertId = storedAlert.getAlertId();

            if (storedAlertId != null && storedAlertId.equals(alertId)) {
                this.alerts.add(i, alert);
                this.alerts.remove(i + 1);
                found = true;
                break;
            }
        }

        if (!found) {
            this.alerts.add(alert);
        }

        saveAlerts();
    }

    /**
     * Writes each alert as a flat object with fixed keys; issueDate is also the key that
     * parseAlerts recognises as a date. Dates go through the context's serialize, and
     * locationNames through a plain Gson as a list of strings.
     */
    public static class AlertSerializer implements JsonSerializer<Alert2> {

        @Override
        public JsonElement serialize(Alert2 alert, Type type,
                                     JsonSerializationContext jsc) {
            JsonObject obj = new JsonObject();
            obj.addProperty("alertId", alert.getAlertId());
            obj.addProperty("message", alert.getMessageOrDashes());
            obj.addProperty("code", alert.getCode());
            obj.add("issueDate", jsc.serialize(alert.getIssueDate()));
            obj.add("expireDate", jsc.serialize(alert.getExpireDate()));
            obj.addProperty("bti", alert.getEstimatedTime());
            obj.addProperty("read", alert.isRead());
            obj.addProperty("noticeText", alert.getNoticeTextOrDashes());
            obj.addProperty("type", alert.getType());

            GsonBuilder gb = new GsonBuilder();
            Gson g = gb.create();
            obj.add("locationNames", g.toJsonTree(alert.getLocationNames(), new TypeToken<List<String>>() {
            }.getType()));

            return obj;
        }
    }

    /**
     * Expects each element to be a JSON object and leaves all field reading to the Alert2
     * constructor, passing the context along.
     */
    public static class AlertDeserializer implements JsonDeserializer<Alert2> {

        @Override
        public Alert2 deserialize(JsonElement el, Type type, JsonDeserializationContext place) {
            JsonObject obj = (JsonObject) el;

            return new Alert2(obj, place);
        }
    }
}
