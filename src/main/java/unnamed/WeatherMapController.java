/*
 * Keeps a weather map's camera, base map type and overlay selection in step with a Settings object
 * that is stored in the "MapsConfiguration" shared preferences. Overlay work goes to a
 * WeatherLayerManager, and rendering to the WeatherMapbox held in map. AnimationObserver callbacks
 * bracket each configuration change. Camera and padding changes do nothing until map is set and
 * mapReady is true. Several methods use map with no null check, so they throw after releaseMap.
 * Settings is an inner class that reads the outer context, layer manager and map directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bradanor.velocityweather.Mapbox.MbUtil;
import com.bradanor.velocityweather.Mapbox.WeatherMapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class WeatherMapController
  implements WeatherMapbox.AnimationListener
{
  public Context context;
  public boolean animating = false;
  public Settings settings = new Settings();
  /**
   * Resolves overlay and severe-product indexes to names and back, and applies or saves overlay
   * state.
   */
  public WeatherLayerManager preferences;
  public WeatherMapbox map;
  /**
   * Must be true, together with a non-null map, before isMapReady allows camera and padding
   * changes.
   */
  public boolean mapReady;
  public AnimationObserver animationListener;
  
  /**
   * Passing true skips the stored preferences, leaving the Settings field defaults (centre
   * 39.8283, -98.5795, zoom 3).
   */
  public WeatherMapController(Context paramContext, Boolean paramBoolean)
  {
    context = paramContext;
    preferences = new WeatherLayerManager(context);
    if (!paramBoolean.booleanValue()) {
      loadPreferences();
    }
    int i = settings.primaryProduct;
  }
  
  public int getMapType()
  {
    // Returns 0 without a map, so toBundle can run before a map is attached.
    if (map == null) {
      return 0;
    }
    return map.getMapType();
  }
  
  public Bundle toBundle()
  {
    // Starts from the layer manager's own saved state and adds the map type and display flags; the
    // camera position is not included.
    Bundle localBundle = preferences.saveState();
    localBundle.putInt("mapType", getMapType());
    localBundle.putInt("transparencyBias", settings.transparencyBias);
    localBundle.putBoolean("showLegend", settings.showLegend);
    localBundle.putBoolean("showLocationPins", settings.showLocationPins);
    localBundle.putBoolean("viewCentering", settings.viewCentering);
    localBundle.putBoolean("longPressQuery", settings.longPressQuery);
    return localBundle;
  }
  
  public WeatherMapbox getMap()
  {
    return map;
  }
  
  public ProductEntry getLegend()
  {
    return preferences.getSelectedOverlayInfo();
  }
  
  public void restoreCamera()
  {
    // With an invalid stored location the observer is told to stop, but the camera is still moved
    // to the stored values; map must be non-null here.
    if (!settings.hasValidLocation()) {
      if (animationListener != null) {
        animationListener.onStopped();
      }
    }
    map.moveCamera(new LatLng(settings.latitude, settings.longitude), settings.zoom);
  }
  
  public void setCenter(double paramDouble1, double paramDouble2)
  {
    // Keeps the current zoom; it reads map before any readiness check, so map must be set.
    setCenterZoomAnimate(paramDouble1, paramDouble2, (float)map.getCameraPosition().zoom, true);
  }
  
  public void setCenterZoom(double paramDouble1, double paramDouble2, float paramFloat)
  {
    setCenterZoomAnimate(paramDouble1, paramDouble2, paramFloat, true);
  }
  
  public void setCenterZoomAnimate(double paramDouble1, double paramDouble2, float paramFloat, boolean paramBoolean)
  {
    // Always saves to Settings and animates, passing true for both flags whatever the last
    // argument is.
    setCameraPosition(paramDouble1, paramDouble2, paramFloat, true, true);
  }
  
  public void setCameraPosition(double paramDouble1, double paramDouble2, float paramFloat, boolean paramBoolean1, boolean paramBoolean2)
  {
    // Out-of-range coordinates are dropped silently, for example latitude 95 or longitude -181.
    if ((paramDouble1 < -90.0D) || (paramDouble1 > 90.0D) || (paramDouble2 < -180.0D) || (paramDouble2 > 180.0D)) {
      return;
    }
    if (!isMapReady()) {
      return;
    }
    // A zoom of -1 means keep the map's current zoom.
    if (paramFloat == -1.0F) {
      paramFloat = (float)map.getCameraPosition().zoom;
    }
    // paramBoolean1 copies the target into Settings and persists it; paramBoolean2 chooses an
    // animated move over an instant jump.
    if (paramBoolean1)
    {
      settings.latitude = paramDouble1;
      settings.longitude = paramDouble2;
      settings.zoom = paramFloat;
      settings.saveToPreferences();
    }
    WeatherMapbox localWeatherMapbox = map;
    if (paramBoolean2)
    {
      localWeatherMapbox.animateCamera(new LatLng(paramDouble1, paramDouble2), paramFloat);
      return;
    }
    localWeatherMapbox.moveCamera(new LatLng(paramDouble1, paramDouble2), paramFloat);
  }
  
  public void setAnimationFrame(int paramInt)
  {
    // Forwards the frame straight to the map with no readiness check.
    map.setAnimationProgress(paramInt);
  }
  
  public void setPadding(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    if (!isMapReady()) {
      return;
    }
    map.setPadding(paramInt1, paramInt2, paramInt3, paramInt4);
  }
  
  /**
   * Parameters in order: primary overlay index, secondary indexes, map type, transparency, then
   * the legend, pins, centering and long-press flags, plus two flags passed only to applyOverlay.
   * The overlay is applied first, then the observer's before and after callbacks bracket the
   * map-type switch and the Settings update.
   */
  public void applyConfiguration(int paramInt1, int[] paramArrayOfInt, int paramInt2, int paramInt3, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4, boolean paramBoolean5, boolean paramBoolean6)
  {
    animating = false;
    // resolutionBias2 wins unless it is -1. For example, resolutionBias2 30 gives 30, and -1 with
    // resolutionBias 50 gives 100.
    int i = settings.resolutionBias2;
    if (i == -1) {
      i = settings.resolutionBias;
    }
    // a bias of 50 is applied as 100
    int j = i == 50 ? 100 : i;
    preferences.applyOverlay(this, paramInt1, paramArrayOfInt, paramInt3, j, paramBoolean5, paramBoolean6);
    if (animationListener != null) {
      animationListener.onBeforeChange();
    }
    if (paramInt2 != map.getMapType()) {
      map.setMapType(paramInt2);
    }
    // The final false updates Settings in memory only; nothing is persisted here.
    settings.update(paramInt1, paramArrayOfInt, paramInt2, paramInt3, paramBoolean1, paramBoolean2, paramBoolean3, paramBoolean4, false);
    if (animationListener != null) {
      animationListener.onAfterChange();
    }
  }
  
  public void loadFromIntent(Intent paramIntent)
  {
    // Reads every setting from the intent and persists it at once.
    settings.readIntent(paramIntent, true);
  }
  
  public void setOverlayVisible(boolean paramBoolean)
  {
    preferences.reapplyOverlay(this, paramBoolean);
  }
  
  public boolean isMapReady()
  {
    return (map != null) && (mapReady);
  }
  
  public void releaseMap()
  {
    // Animation is stopped and the map invalidated before the reference is dropped; after this,
    // methods that use map directly throw NullPointerException.
    if (map != null)
    {
      map.stopAnimation();
      map.invalidate();
      map = null;
      mapReady = false;
    }
  }
  
  public void refreshOverlays(boolean paramBoolean)
  {
    if (settings.resolutionBias2 == -1) {
      int i = settings.resolutionBias;
    }
    Settings localSettings = settings;
    // Re-applies the stored settings unchanged, with false and true for the two overlay flags.
    applyConfiguration(localSettings.primaryProduct, localSettings.secondaryProducts, localSettings.mapType, localSettings.transparencyBias, localSettings.showLegend, localSettings.showLocationPins, localSettings.viewCentering, localSettings.longPressQuery, false, true);
  }
  
  public boolean stopAnimationAndRefresh()
  {
    // Returns false with no map; otherwise stale data is refreshed before the overlays are
    // re-applied.
    if (map == null) {
      return false;
    }
    preferences.refreshDataIfStale();
    refreshOverlays(false);
    return true;
  }
  
  public void hideLegend()
  {
    // Persisting goes through saveToPreferences, which reads map, so a map must be present.
    settings.showLegend = false;
    settings.saveToPreferences();
  }
  
  public boolean isLegendShown()
  {
    return settings.showLegend;
  }
  
  public final void loadPreferences()
  {
    settings.loadFromPreferences();
  }
  
  public boolean isLocationPinsShown()
  {
    return settings.showLocationPins;
  }
  
  public void stopAnimationIfActive()
  {
    if (map == null) {
      return;
    }
    // Only stops the map when this controller considers an animation running, then clears the
    // flag.
    if (animating)
    {
      map.stopAnimation();
      animating = false;
    }
  }
  
  public void pauseAnimation()
  {
    map.pauseAnimation();
  }
  
  public void showLegend()
  {
    settings.showLegend = true;
    settings.saveToPreferences();
  }
  
  public void startAnimation()
  {
    map.startAnimation();
  }
  
  public void stopAnimation()
  {
    map.stopAnimation();
  }
  
  /**
   * In-memory copy of the map configuration, loaded from and saved to shared preferences or read
   * from an intent.
   */
  public class Settings
  {
    public double latitude = 39.8283D;
    public double longitude = -98.5795D;
    public float zoom = 3.0F;
    public int mapType = 1;
    public int transparencyBias = 15;
    /**
     * -1 means unset, so the resolution bias falls back to resolutionBias.
     */
    public int resolutionBias2 = -1;
    public int resolutionBias = 50;
    /**
     * -1 means no primary overlay selected.
     */
    public int primaryProduct = -1;
    public int[] secondaryProducts = new int[0];
    public boolean longPressQuery = false;
    public boolean viewCentering = false;
    public boolean showLegend = true;
    public boolean showLocationPins = true;
    
    public Settings() {}
    
    public void loadFromPreferences()
    {
      SharedPreferences localSharedPreferences = WeatherMapController.this.context.getSharedPreferences("MapsConfiguration", 0);
      showLegend = localSharedPreferences.getBoolean("showLegend", true);
      showLocationPins = localSharedPreferences.getBoolean("showLocationPins", true);
      // The stored map type is not read; it is always reset to 1.
      mapType = 1;
      // Coordinates are stored as integer millionths of a degree. For example, 39828300 gives
      // 39.8283, and the defaults give 40.0 and -95.0.
      latitude = (localSharedPreferences.getInt("latitude", 40000000) * 1.0E-006D);
      longitude = (localSharedPreferences.getInt("longitude", -95000000) * 1.0E-006D);
      zoom = localSharedPreferences.getFloat("zoom", 3.0F);
      transparencyBias = localSharedPreferences.getInt("transparencyBias", 15);
      resolutionBias2 = localSharedPreferences.getInt("resolutionBias2", -1);
      resolutionBias = localSharedPreferences.getInt("resolutionBias", 50);
      longPressQuery = localSharedPreferences.getBoolean("longPressQuery", false);
      viewCentering = localSharedPreferences.getBoolean("viewCentering", true);
      // Stored by name, so the index is looked up again, with the empty string used when the key
      // is absent.
      primaryProduct = preferences.indexOfOverlay(localSharedPreferences.getString("primaryProduct", ""));
      Set<String> localSet;
      // getStringSet throws ClassCastException when the key holds a plain string, which sends the
      // code to the single-value path.
      try {
        localSet = localSharedPreferences.getStringSet("secondaryProducts", null);
      } catch (ClassCastException localClassCastException) {
        localSet = null;
      }
      if (localSet == null)
      {
        // The single-string path always yields a one-element array, even when nothing was stored
        // and the lookup gets an empty name.
        int j = preferences.indexOfSevere(localSharedPreferences.getString("secondaryProducts", ""));
        secondaryProducts = new int[1];
        secondaryProducts[0] = j;
      }
      else
      {
        int i = 0;
        secondaryProducts = new int[localSet.size()];
        Iterator<String> localIterator = localSet.iterator();
        while (localIterator.hasNext())
        {
          // Indexes fill the array in the set's iteration order.
          secondaryProducts[i] = preferences.indexOfSevere(localIterator.next());
          i += 1;
        }
      }
    }
    
    public void update(int paramInt1, int[] paramArrayOfInt, int paramInt2, int paramInt3, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4, boolean paramBoolean5)
    {
      showLegend = paramBoolean1;
      showLocationPins = paramBoolean2;
      viewCentering = paramBoolean3;
      longPressQuery = paramBoolean4;
      mapType = paramInt2;
      transparencyBias = paramInt3;
      // A negative index clears the primary product; a valid index is copied.
      primaryProduct = paramInt1 < 0 ? -1 : paramInt1;
      // A null or empty array is stored as null, and saveToPreferences then removes the saved key.
      secondaryProducts = ((paramArrayOfInt == null) || (paramArrayOfInt.length == 0)) ? null : paramArrayOfInt;
      if (paramBoolean5) {
        saveToPreferences();
      }
    }
    
    public void readIntent(Intent paramIntent, boolean paramBoolean)
    {
      // Absent extras fall back to defaults. A missing severe array gives null, and viewCentering
      // and longPressQuery default to true here.
      primaryProduct = paramIntent.getIntExtra("selectedOverlay", -1);
      secondaryProducts = paramIntent.getIntArrayExtra("selectedSevereArray");
      transparencyBias = paramIntent.getIntExtra("transparencyBias", 15);
      showLegend = paramIntent.getBooleanExtra("showLegend", true);
      showLocationPins = paramIntent.getBooleanExtra("showLocationPins", true);
      viewCentering = paramIntent.getBooleanExtra("viewCentering", true);
      longPressQuery = paramIntent.getBooleanExtra("longPressQuery", true);
      int i = paramIntent.getIntExtra("mapType", -1);
      // A mapType of -1 means the extra was absent, so the current type is kept.
      if (i != -1) {
        mapType = i;
      }
      if (paramBoolean) {
        saveToPreferences();
      }
    }
    
    public boolean hasValidLocation()
    {
      // False only when latitude is exactly -40.0 or longitude exactly -95.0.
      return (latitude != -40.0D) && (longitude != -95.0D);
    }
    
    public void saveToPreferences()
    {
      SharedPreferences.Editor localEditor = WeatherMapController.this.context.getSharedPreferences("MapsConfiguration", 0).edit();
      // Reads map without a null check, so saving needs an attached map.
      CameraPosition localCameraPosition = map.getCameraPosition();
      if ((localCameraPosition != null) && (localCameraPosition.target != null))
      {
        // Truncated to millionths of a degree, so 39.8283 is saved as 39828300; the camera is
        // saved only when it has a target.
        localEditor.putInt("latitude", (int)(localCameraPosition.target.getLatitude() * 1000000.0D));
        localEditor.putInt("longitude", (int)(localCameraPosition.target.getLongitude() * 1000000.0D));
        localEditor.putFloat("zoom", MbUtil.fromGm(localCameraPosition.zoom));
      }
      localEditor.putInt("mapType", mapType);
      localEditor.putBoolean("showLegend", showLegend);
      localEditor.putBoolean("showLocationPins", showLocationPins);
      localEditor.putBoolean("viewCentering", viewCentering);
      localEditor.putBoolean("longPressQuery", longPressQuery);
      localEditor.putInt("transparencyBias", transparencyBias);
      localEditor.putInt("resolutionBias2", resolutionBias2);
      localEditor.putInt("resolutionBias", resolutionBias);
      if (primaryProduct < 0)
      {
        // A negative index removes only "primaryProduct"; otherwise the same overlay name goes
        // under both keys.
        localEditor.remove("primaryProduct");
      }
      else
      {
        localEditor.putString("primaryProduct", preferences.getOverlayName(primaryProduct));
        localEditor.putString("primaryProductCode", preferences.getOverlayName(primaryProduct));
      }
      if ((secondaryProducts != null) && (secondaryProducts.length != 0))
      {
        // Names are collected in sets, so duplicate indexes collapse to one entry.
        Set<String> localObject1 = new HashSet<>();
        int i = 0;
        while (i < secondaryProducts.length)
        {
          String localObject2 = preferences.getSevereName(secondaryProducts[i]);
          localObject1.add(localObject2);
          i += 1;
        }
        // Severe names go under "secondaryProducts" and overlay names for the same indexes under
        // "secondaryProductCodes".
        localEditor.putStringSet("secondaryProducts", localObject1);
        localObject1 = new HashSet<>();
        i = 0;
        while (i < secondaryProducts.length)
        {
          String localObject2 = preferences.getOverlayName(secondaryProducts[i]);
          localObject1.add(localObject2);
          i += 1;
        }
        localEditor.putStringSet("secondaryProductCodes", localObject1);
      }
      else
      {
        // Only "secondaryProducts" is removed here; any earlier "secondaryProductCodes" value
        // stays.
        localEditor.remove("secondaryProducts");
      }
      // apply() updates the in-memory preferences at once and writes to disk in the background.
      localEditor.apply();
    }
  }
}
