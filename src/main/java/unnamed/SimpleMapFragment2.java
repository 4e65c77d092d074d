/*
 * Android fragment that shows a weather map and drives it through mapController. attachWeatherMap
 * finds the child map fragment, whose map arrives asynchronously and is handed to the controller.
 * On resume it re-applies the current location's time zone to dateCalendar, resets overlays and,
 * when radarSelected is set, replaces any tile layer with the radar product. onPause, onDestroy
 * and onDestroyView stop the controller, release its map and detach the kept root view.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayerOptions;
import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.Map.WeatherMapFragment;
import com.bradanor.velocityweather.Map.WeatherMapView;
import com.sybemex.forecastsdk.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class SimpleMapFragment2 extends Fragment implements MapOverlayListener
{
   public final boolean optionsMenuEnabled = true;
   public View rootView;
   public boolean pendingUpdate = false;
   public final GregorianCalendar dateCalendar = new GregorianCalendar();
   public final GregorianCalendar timeCalendar = new GregorianCalendar();
   public LocationDirectory locationProvider;
   /**
    * Zone name last applied to dateCalendar by updateLocationName; null until the first change.
    */
   public String locationName = null;
   public String lastProductName = null;
   public WeatherMapFragment mapFragment = null;
   public MapController2 mapController = null;
   public int selectedIndex = 0;
   public int refreshCount = 0, counter = 0;
   /**
    * When true, onResume calls selectRadarProduct to add the radar layer again.
    */
   public boolean radarSelected = false;

   /** Applies {@code oldZoneID} to {@code calendar} unless it equals {@code newZoneID}.
    *
    * If {@code oldZoneID} is null, the device's default time zone is used unless {@code newZoneID} is null too.
    *
    * @return true if the calendar's time zone was changed
    */
   public static boolean applyTimeZone(Calendar calendar, String oldZoneID, String newZoneID)
   {
      final TimeZone zone;

      // Example: ("UTC", "UTC") returns false and changes nothing; (null, "UTC") sets the default
      // zone and returns true; (null, null) returns false.
      if (oldZoneID == null)
      {
         if (newZoneID == null)
            return false;
         zone = TimeZone.getDefault();
      }
      else if (oldZoneID.equals(newZoneID))
         return false;
      else
         zone = TimeZone.getTimeZone(oldZoneID);

      // An unrecognised oldZoneID arrives here as GMT, since TimeZone.getTimeZone returns GMT for
      // unknown IDs, and it still counts as a change.
      calendar.setTimeZone(zone);
      return true;
   }

   /**
    * Overload taking a zone that is already resolved; a null zone with a non-null newZoneID falls
    * back to the device default zone.
    */
   public static boolean applyTimeZone(Calendar calendar, TimeZone oldZone, String newZoneID)
   {
      if (oldZone == null)
      {
         if (newZoneID != null)
         {
            calendar.setTimeZone(TimeZone.getDefault());
            return true;
         }
      }
      else if (!oldZone.equals(newZoneID))
      {
         calendar.setTimeZone(oldZone);
         return true;
      }
      return false;
   }

   /**
    * Reads the device location from locationProvider when one is set, otherwise from the
    * LocationRepository singleton, and stops if there is none.
    */
   public void updateLocationName()
   {
      final LocationWeatherBase deviceLocation = (locationProvider != null) ? locationProvider.getDeviceLocation()
                                                                            : LocationRepository.getInstance().getLocation();
      if (deviceLocation == null)
         return;

      final String newZoneID = deviceLocation.getTimeZone().getDisplayName();

      // The new display name is applied as the zone and compared with the last applied name, so
      // calendar, name and overlays change only when the two differ.
      if (applyTimeZone(dateCalendar, newZoneID, locationName))
      {
         locationName = newZoneID;
         // Overlays are enabled only while the fragment is added to its activity.
         mapController.setOverlaysEnabled(isAdded());
      }
   }

   public void attachWeatherMap()
   {
      final Fragment fragment = getChildFragmentManager().findFragmentById(ResourceIds.weather_map_fragment);
      // Returns without attaching when the child fragment is missing or of another type.
      if (!(fragment instanceof WeatherMapFragment))
         return;

      mapFragment = (WeatherMapFragment)fragment;
      // The map arrives later through the callback; on a load failure this method hands nothing to
      // mapController.
      mapFragment.getWeatherMapAsync(new WeatherMapView.OnWeatherMapReadyCallback()
      {
         @Override
         public void onWeatherMapLoaded(WeatherMap weatherMap)
         {
            mapController.attachMap(weatherMap);
         }

         @Override
         public void onWeatherMapFailedLoading(Error error)
         {

         }
      });
      // Runs right away, whether or not the map has loaded yet.
      updateProductIndicators();
   }

   public final void selectRadarProduct()
   {
      Logger2.logInfo("!SimpleMapFragment", "selectRadarProduct", this.getContext());
      // Nothing changes until the controller reports a ready map.
      if (!mapController.isMapReady())
      {
         Logger2.logInfo("!SimpleMapFragment", "mapController not available", this.getContext());
         return;
      }

      // Removes every existing tile layer first, so only the radar layer added below remains of
      // that type.
      mapController.getMap().removeLayersByType(TileProductLayer.class);
      TileProductLayerOptions options = new TileProductLayerOptions(ZoomRadarConfig.getInstance().getRadarProduct(), "Mask1-Mercator", 5.0F).opacity(0.9F).zIndex(0.4F).animated(false);

      mapController.getMap().addLayer(TileProductLayer.class, options);
   }

   /** Called once the fragment's view is made: the map child fragment hands its map to the controller. */
   public void onViewLoaded()
   {
      attachWeatherMap();
   }

   public View findView(int id)
   {
      return rootView.findViewById(id);
   }

   public void setLocationProvider(LocationDirectory locationProvider)
   {
      this.locationProvider = locationProvider;
   }

   /**
    * If {@link ZoomRadarConfig#consumePendingRefresh()} is {@code true}, moves the map to the
    * coordinates held by {@link ZoomRadarConfig} and returns true, otherwise returns false.
    */
   public boolean moveToDeviceLocation()
   {
      if (ZoomRadarConfig.getInstance().consumePendingRefresh())
      {
         double lat = ZoomRadarConfig.getInstance().getMinLatitude();
         double lon = ZoomRadarConfig.getInstance().getMinLongitude();
         mapController.moveTo(lat, lon, -1.0F);
         return true;
      }
      return false;
   }

   public boolean getMapMode()
   {
      // No map mode in this class; calling it throws a NullPointerException.
      throw null;
   }

   @Override
   public void updateProductIndicators()
   {
      Logger2.logInfo("!SimpleMapFragment", "updateProductIndicators", this.getContext());
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      Logger2.logInfo("!SimpleMapFragment", "onCreate", this.getContext());

      mapController = new MapController2(getContext(), getMapMode());
      // Registers this fragment for the controller's overlay callbacks.
      mapController.overlayListener = this;
      // Without this call the framework does not call onCreateOptionsMenu.
      setHasOptionsMenu(true);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
   {
      super.onCreateOptionsMenu(menu, inflater);
      if (optionsMenuEnabled)
      {
         // Drops items already in the menu, so only the map_options entries show.
         menu.clear();
         inflater.inflate(R.menu.map_options, menu);
      }
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();

      Logger2.logInfo("!SimpleMapFragment", "onDestroy", this.getContext());

      mapController.releaseMap();
   }

   @Override
   public void onDestroyView()
   {
      super.onDestroyView();

      // rootView outlives its destroyed view; removing it from its parent lets it be added to a
      // new parent later, since a view that already has a parent cannot be added again.
      if (rootView != null)
      {
         ViewGroup parent = (ViewGroup)rootView.getParent();
         if (parent != null)
            parent.removeView(rootView);
      }
   }

   @Override
   public void onPause()
   {
      super.onPause();

      Logger2.logInfo("!SimpleMapFragment", "onPause", this.getContext());

      mapController.stopIfRunning();
   }

   @Override
   public void onResume()
   {
      super.onResume();

      Logger2.logInfo("!SimpleMapFragment", "onResume", this.getContext());

      if (ZoomRadarConfig.getInstance().getUnits() == ZoomRadarConfig.UnitSystem.Standard)
      {
         UnitConverters.Converter converter = UnitConverters.standard;
      }
      else
      {
         UnitConverters.Converter converter = UnitConverters.alternate;
      }

      // Zone and name are refreshed before the overlays are reset, and the radar layer is re-added
      // last, only when radarSelected is true.
      updateLocationName();
      mapController.resetOverlays();

      if(radarSelected)
         selectRadarProduct();
   }
}
