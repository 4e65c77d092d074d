/*
 * Holds one alert read from JSON. The constructor fills each field from a JSON object: dates go
 * through the Gson context first and then two English text patterns, and each missing value is
 * logged. Later calls match the alert's location names against the saved locations held by the
 * LocationStore and LocationRepository singletons, so getLocations, getLocationCoordinates,
 * getLocationNamesText and buildDisplayText all depend on that shared state at the moment they
 * run. buildDisplayText joins a location label, the issue time and the estimated time using
 * strings from StringCache.
 */
package unnamed;

import android.text.format.DateUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenletor.threatnet.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class Alert2 implements Serializable
{
  public String alertId;

  public String message;
  public List<String> locationNames;
  public Date     issueDate;
  public Date     expireDate;
  public String   code;
  /**
   * Stays 0 when neither key is present or the value can't be read as a float; buildDisplayText
   * appends the time only when it is non-zero.
   */
  public float    estimatedTime = 0.0f;
  public boolean  read          = false;
  public String   noticeText;
  public String type;
  /** The ad banner's unit and size for this alert (ads are not rebuilt; none are given). */
  public String adUnit;
  public String adSize;

  // Each value is read from its full key first, then from its short single-letter key.
  public Alert2(JsonObject alertJson, JsonDeserializationContext place)
  {
    // The || short-circuits, so the single-letter key is looked up only when the full key is
    // absent, and the assignment inside the condition leaves the found element in the same
    // variable.
    JsonElement alertIdElement = alertJson.get("alertId");
    if (alertIdElement != null || (alertIdElement = alertJson.get("a")) != null)
    {
      alertId = alertIdElement.getAsString();
    }

    JsonElement messageElement = alertJson.get("message");
    if (messageElement != null || (messageElement = alertJson.get("b")) != null)
    {
      message = messageElement.getAsString();
    }

    JsonElement codeElement = alertJson.get("code");
    if (codeElement != null || (codeElement = alertJson.get("c")) != null)
    {
      code = codeElement.getAsString();
    }

    JsonElement typeElement = alertJson.get("type");
    if (typeElement != null || (typeElement = alertJson.get("c")) != null)
    {
      type = typeElement.getAsString();
    }

    // The issue date is tried three ways in order, and each later attempt runs only while the
    // field is still null: the context's Date deserializer, then the 24-hour pattern, then the
    // 12-hour pattern with an AM/PM marker.
    JsonElement issueDate = alertJson.get("issueDate");
    DateFormat dateFormatter;

    if (issueDate != null)
    {
      try
      {
        // Any exception from the deserializer is caught and printed, so the text patterns still
        // get their turn.
        this.issueDate = place.deserialize(issueDate, Date.class);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      if (this.issueDate == null)
      {
        // Locale.ENGLISH lets abbreviated English month names parse whatever the device language
        // is.
        dateFormatter = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH);
        this.issueDate = null;
        try
        {
          this.issueDate = dateFormatter.parse(issueDate.getAsString());
        }
        catch (ParseException e)
        {
          e.printStackTrace();
        }
      }
      if (this.issueDate == null)
      {
        dateFormatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH);
        this.issueDate = null;
        try
        {
          this.issueDate = dateFormatter.parse(issueDate.getAsString());
        }
        catch (ParseException e)
        {
          e.printStackTrace();
        }
      }
      if (this.issueDate == null)
      {
        // Reaching this line means all three attempts failed; issueDate stays null, and the raw
        // text goes into the log.
        Logger2.error("BSAlerts/Alert", new StringBuilder().append("Alert Issue Date is null, shouldn't be. Value is ").append(issueDate.getAsString()).toString(), null);
      }
    }
    else
    {
      // When "issueDate" is absent, the same three-step parse runs on the short key "d".
      issueDate = alertJson.get("d");
      if (issueDate != null)
      {
        try
        {
          this.issueDate = place.deserialize(issueDate, Date.class);
        }
        catch (Exception ex)
        {
         ex.printStackTrace();
        }

        if (this.issueDate == null)
        {
          dateFormatter = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH);
          this.issueDate = null;
          try
          {
            this.issueDate = dateFormatter.parse(issueDate.getAsString());
          }
          catch (ParseException e)
          {
            e.printStackTrace();
          }
        }
        if (this.issueDate == null)
        {
          dateFormatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH);
          this.issueDate = null;
          try
          {
            this.issueDate = dateFormatter.parse(issueDate.getAsString());
          }
          catch (ParseException e)
          {
            e.printStackTrace();
          }
        }
        if (this.issueDate == null)
        {
          Logger2.error("BSAlerts/Alert", new StringBuilder().append("Alert Issue Date is null, shouldn't be. Value is ").append(issueDate.getAsString()).toString(), null);
        }
      }
    }

    // The expire date uses the same three attempts but has no short-key fallback, so only
    // "expireDate" is read.
    JsonElement expireDate = alertJson.get("expireDate");
    if (expireDate != null)
    {
      try {
        this.expireDate = place.deserialize(expireDate, Date.class);
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      if (this.expireDate == null) {
        dateFormatter = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH);
        this.expireDate = null;
        try
        {
          this.expireDate = dateFormatter.parse(expireDate.getAsString());
        }
        catch (ParseException e)
        {
          e.printStackTrace();
        }
      }
      if (this.expireDate == null)
      {
        dateFormatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH);
        this.expireDate = null;
        try
        {
          this.expireDate = dateFormatter.parse(expireDate.getAsString());
        }
        catch (ParseException e)
        {
          e.printStackTrace();
        }
      }
      if (this.expireDate == null) {
        Logger2.error("BSAlerts/Alert", new StringBuilder().append("Alert expireDate is null, shouldn't be. Value is ").append(expireDate.getAsString()).toString(), null);
      }

    }

    // The value comes from "bti", or else from "f". A failure in getAsFloat resets it to 0 instead
    // of escaping the constructor.
    JsonElement estimatedTime = alertJson.get("bti");
    try
    {
      if (estimatedTime == null) {
        if ((estimatedTime = alertJson.get("f")) != null)
          this.estimatedTime = estimatedTime.getAsFloat();
      }
      else this.estimatedTime = estimatedTime.getAsFloat();
    }
    catch (Exception ex) {
      this.estimatedTime = 0.0f;
    }
    // After this constructor the field is always a list, empty when the JSON has no names.
    locationNames = new ArrayList<>();



    JsonElement locationNamesEl = alertJson.get("locationNames");
    if (locationNamesEl == null) {
      locationNamesEl = alertJson.get("g");
    }

    if (locationNamesEl != null)
    {
      // getAsJsonArray expects an array, and each element is appended as a string in JSON order.
      JsonArray locationNames = locationNamesEl.getAsJsonArray();
      for (int i = 0; i < locationNames.size(); i++)
      {
        JsonElement el = locationNames.get(i);
        this.locationNames.add(el.getAsString());
      }
    }
    else
    {
      Logger2.error("kLogTag", "Deserial locationNames - not found", null);
    }

    JsonElement read = alertJson.get("read");
    if (read != null || (read = alertJson.get("h")) != null)
    {
      this.read = read.getAsBoolean();
    }

    JsonElement noticeText = alertJson.get("noticeText");
    if (noticeText != null)
    {
      this.noticeText = noticeText.getAsString();
    }
    else if ((noticeText = alertJson.get("i")) != null) {
      this.noticeText = noticeText.getAsString();
    }


    // The checks below only log; none throws or fills in a default.
    if (alertId == null)
    {
      Logger2.debug("BSAlerts/Alert", "Alert ID was not found in the constructor JSON", null);
    }
    if (alertId != null && alertId.isEmpty())
    {
      Logger2.debug("BSAlerts/Alert", "Alert ID was found but was empty in the constructor JSON", null);
    }
    if (message == null)
    {
      Logger2.debug("BSAlerts/Alert", "Message was not found in the constructor JSON", null);
    }
    if (message != null && message.isEmpty())
    {
      Logger2.debug("BSAlerts/Alert", "Message was found but was empty in the constructor JSON", null);
    }
    if (code == null)
    {
      Logger2.debug("BSAlerts/Alert", "Code was not found in the constructor JSON", null);
    }
    if (code != null && code.isEmpty())
    {
      Logger2.debug("BSAlerts/Alert", "Code was found but was empty in the constructor JSON", null);
    }
    if (this.issueDate == null)
    {
      Logger2.debug("BSAlerts/Alert", "IssueDate was not found in the constructor JSON", null);
    }
    if (this.expireDate == null)
    {
      Logger2.debug("BSAlerts/Alert", "ExpireDate was not found in the constructor JSON", null);
    }
    // This refers to the field, because the JsonArray of the same name was scoped to the block
    // above.
    if (locationNames.size() == 0)
    {
      Logger2.debug("BSAlerts/Alert", "No Location Names were not found in the constructor JSON", null);
    }
  }

  /**
   * Leaves every field null except read and estimatedTime, which keep their initial false and 0.
   * locationNames is not created here, which is why getLocations checks it for null.
   */
  public Alert2()
  {
    this.read = false;
  }

  public float getEstimatedTime() {
    return estimatedTime;
  }

  public void setEstimatedTime(float i) {
    this.estimatedTime = i;
  }

  public String getAlertId() {
    return alertId;
  }

  public void setAlertId(String id) {
    alertId = id;
  }

  public Date getExpireDate() {
    return expireDate;
  }

  public void setExpireDate(Date d) {
    expireDate = d;
  }

  public List<String> getLocationNames()
  {
    return locationNames;
  }

  public void setLocationNames(List<String> names)
  {
    locationNames = names;
  }

  public void setRead(boolean read)
  {
    this.read = read;
  }

  /**
   * An alert is stale when it was issued more than DateUtils.DAY_IN_MILLIS (86,400,000 ms) before
   * now: issued 25 hours ago is stale, 23 hours ago is not. A missing issue date counts as not
   * stale.
   */
  public boolean isStale()
  {
    if (issueDate == null) {
      return false;
    }

    long oneDayAgo = new Date().getTime() - DateUtils.DAY_IN_MILLIS;
    return issueDate.getTime() < oneDayAgo;
  }

  public String getCode() {
    return code;
  }

  public Date getIssueDate()
  {
    return issueDate;
  }

  /**
   * Linear scan with equalsIgnoreCase that returns true at the first match; an empty list gives
   * false, and a null s never matches.
   */
  public boolean containsIgnoreCase(String s, List<String> list)
  {
    Iterator<String> Itr = list.iterator();
    while(Itr.hasNext()) {
      if(Itr.next().equalsIgnoreCase(s)){
        return true;
      }
    }
    return false;
  }

  /**
   * Collects the overlays from LocationStore, adds the repository's current location when there is
   * one, and keeps only the enabled overlays whose name matches one of locationNames, ignoring
   * case. With no names it returns a new empty list without touching either store.
   */
  public List<MapOverlay> getLocations()
  {
    if ((locationNames == null) || (locationNames.size() == 0))
    {
      return new ArrayList();
    }
    Collection<MapOverlay> savedLocations = LocationStore.getInstance().copyLocations();
    SavedCity pseudoLocation = LocationRepository.getInstance().getLocation();
    if (pseudoLocation != null) {
      savedLocations.add(pseudoLocation);
    }
    List<MapOverlay> locations = new ArrayList<MapOverlay>();
    for (MapOverlay loc : savedLocations) {
      if (containsIgnoreCase(loc.getName(), this.locationNames) && loc.isEnabled())
      {
        locations.add(loc);
      }
    }
    return locations;
  }

  /**
   * The coordinates come back in the same order as getLocations, and the array length equals the
   * number of matches, so it is empty when nothing matches.
   */
  public LatLng[] getLocationCoordinates()
  {
    List<MapOverlay> locations = getLocations();
    LatLng[] coords = new LatLng[locations.size()];
    for (int i = 0; i < locations.size(); i++) {
      coords[i] = ((MapOverlay)locations.get(i)).getCoordinates();
    }
    return coords;
  }

  /**
   * Takes the first stored snapshot, or the repository's current location when the store is empty,
   * and asks it for the subscription that matches this alert's code. Returns null when neither
   * exists or the chosen snapshot has no subscriptions.
   */
  public AlertType resolveOwnerByCode() {
    Collection<MapOverlay> snapshots = LocationStore.getInstance().copyLocations();
    RadarSnapshot currentLocation = LocationRepository.getInstance().getLocation();
    RadarSnapshot firstSnapshot = null;

    if (snapshots.size() > 0) {
      // toArray()[0] is whichever element the collection yields first.
      firstSnapshot = (RadarSnapshot)snapshots.toArray()[0];
    }

    if ((firstSnapshot == null) && (currentLocation != null)) {
      firstSnapshot = currentLocation;
    }

    if ((firstSnapshot == null) || (firstSnapshot.getSubscriptions() == null)) {
      return null;
    }
    return firstSnapshot.getSubscription(this.code);
  }

  public void setCode(String code)
  {
    this.code = code;
  }

  public void setIssueDate(Date d)
  {
    issueDate = d;
  }

  public boolean isRead()
  {
    return read;
  }

  /**
   * An unset issue date gives an empty string.
   */
  public String getRelativeIssueTime()
  {
    if (getIssueDate() == null)
      return "";
    // A minimum resolution of 0 lets short spans be reported in seconds rather than rounded up to
    // minutes.
    return (String)DateUtils.getRelativeTimeSpanString(getIssueDate().getTime(), new Date().getTime(), 0L);
  }




  /**
   * Starts with alertDetailsText and a single- or multiple-location label. For sharing it adds an
   * HTML fragment with the relative time in grey bold (only when the language is English), then
   * atTextAlertDetails and the formatted issue date. Otherwise it shows the relative time in
   * English or the formatted date in other languages, plus alertShareWithBti and the estimated
   * time when that is non-zero.
   */
  public String buildDisplayText(boolean forShare)
  {
    // The pattern uses the US locale and is then given the device's default zone, so zzz prints
    // that zone's abbreviation.
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy h:mm a zzz", Locale.US);

    sdf.setTimeZone(Calendar.getInstance().getTimeZone());

    String formattedDate = getIssueDate() != null ? sdf.format(getIssueDate()) : "";

    AlertType weather = resolveOwnerByCode();
    String description = null;
    if ((weather != null) && (weather.getDescription() != null)) {
      description = weather.getDescription();
    }

    String label = "";
    // getLocations queries both stores again here. More than one match picks the multiple-location
    // label; zero or one match picks the single-location label.
    if (getLocations().size() > 1)
      label = StringCache.getInstance().multipleLocationText;
    else {
      label = StringCache.getInstance().singleLocationText;
    }
    String uiLanguageCode = Locale.getDefault().getLanguage();

    // Only the language code is compared, so English in any region counts as English.
    boolean defaultLocaleIsEnglish = uiLanguageCode.equals("en");

    String displayText = "";
    if (forShare)
    {
      displayText = StringCache.getInstance().alertDetailsText + label + " " + "<b><font color=#828282>" + (getRelativeIssueTime() != null  && defaultLocaleIsEnglish ? getRelativeIssueTime() : "") + "</font></b>  " + StringCache.getInstance().atTextAlertDetails + (formattedDate != null ? formattedDate : "");
    }
    else
    {
      String timeText = "";

      // The float widens exactly to a double, so only an exact zero leaves out the time.
      if (getEstimatedTime() != 0.0D)
      {
        timeText = StringCache.getInstance().alertDetailsText + label + " " + (defaultLocaleIsEnglish ? getRelativeIssueTime() : formattedDate) + StringCache.getInstance().alertShareWithBti + String.valueOf(getEstimatedTime());
      }
      else {
        timeText = StringCache.getInstance().alertDetailsText + label + " " + (defaultLocaleIsEnglish ? getRelativeIssueTime() : formattedDate);
      }

      displayText = timeText;
    }
    return displayText;
  }


  public void setMessage(String msg) {
    this.message = msg;
  }

  /**
   * Joins the names of matching locations with ", ", e.g. two matches named A and B give "A, B".
   * Each overlay is cast to LocationWeatherBase, and its name falls back to getDisplayName and
   * then to an empty string. Any SavedCity shows the mobile-location string resource instead of
   * its own name.
   */
  public String getLocationNamesText()
  {
    List<MapOverlay> locations = getLocations();

    StringBuilder sb = new StringBuilder();

    // The delimiter starts empty so there is no leading comma, and it becomes ", " after the first
    // name.
    String delimiter = "";
    for (MapOverlay loc : locations)
    {
      LocationWeatherBase lwb = (LocationWeatherBase) loc;
      String name = lwb.getName();
      if ((name == null) && (lwb.getDisplayName() != null)) {
        name = lwb.getDisplayName();
      }
      if (name == null) {
        name = "";
      }

      if ((lwb instanceof SavedCity))
        name = ZoomRadarConfig.getInstance().getContext().getString(R.string.mobile_location_name);
      sb.append(delimiter).append(name);
      delimiter = ", ";
    }

    return sb.toString();
  }

  public void setNoticeText(String noticeText) {
    this.noticeText = noticeText;
  }

  /**
   * A null or empty message shows as three dashes.
   */
  public String getMessageOrDashes()
  {
    return (message != null) && (!message.isEmpty()) ? message : "---";
  }

  public void setType(String type){
    this.type = type;
  }

  public String getNoticeTextOrDashes()
  {
    return (noticeText != null) && (!noticeText.isEmpty()) ? noticeText : "---";
  }

  public String getAdUnit() {
    return adUnit;
  }

  public String getAdSize() {
    return adSize;
  }

  public String getType()
  {
    return this.type;
  }

}
