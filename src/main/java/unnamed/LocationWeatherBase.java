/*
 * Location model that holds coordinates, reverse-geocoded names, state, country, city and a time
 * zone, and notifies registered StartStopListeners when these change. The time zone is fetched
 * asynchronously through the weather API's UTC offset call, and the device default is used until
 * the answer arrives. Names come from Android's Geocoder in geocodeName, which stores them and
 * then calls save. Instances are built either from explicit coordinates and names or from a JSON
 * object. Both paths fall back to a generated "Location N" name when neither the display name nor
 * the actual name is known.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.format.DateUtils;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.UTCOffset;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LocationWeatherBase extends PinData
{
	/**
	 * notifyChanged calls onStart and notifyUpdated calls onStop on each listener, in list order.
	 */
	public List<StartStopListener> listeners = new ArrayList<StartStopListener>();
	public String city;
	public String displayName;
	public String actualName;
	public String state;
	public String country;
	public String address;
	public TimeZone timeZone;
	/**
	 * Set only after a geocode that returns at least one address; geocodeName uses it to throttle
	 * repeated lookups.
	 */
	public Date lastGeocodeTime;

	public LatLng getCoordinates()
	{
		return new LatLng(this.getLatitude(), this.getLongitude());
	}

	public Boolean isFavorite()
	{
		return false;
	}

	public void setCoordinate(LatLng coordinates)
	{
		setLatitude(coordinates.latitude);
		setLongitude(coordinates.longitude);
		Logger2.logInfo("BSCombo!", "BSFavoriteLocationModel setCoordinate. Lat: " + coordinates.latitude + " Lon: " + coordinates.longitude, null);
	}

	/**
	 * Does the same as reverseGeocode: it restarts the time zone lookup and forces a geocode.
	 */
	public void refreshLocation(Context context)
	{
		loadTimeZone();
		geocodeName(true, context);
	}

	public void reverseGeocode(Context context)
	{
		loadTimeZone();
		geocodeName(true, context);
	}

	/**
	 * A zero latitude or longitude counts as unset, so points on the equator or prime meridian
	 * report false and skip the time zone lookup.
	 */
	public boolean hasCoordinates()
	{
		if (getLatitude() == 0 || getLongitude() == 0)
		{
			return false;
		}
		return true;
	}

	public void loadTimeZone()
	{
		loadTimeZoneWithCallback(null);
	}

	public TimeZone getTimeZone()
	{
		return timeZone;
	}

	public void loadTimeZoneWithCallback(final ServerApiManager.ServerCallback callback)
	{
		// Reset to the device default first, so getTimeZone returns a value while the request is
		// in flight or after it fails. Without coordinates no request is made and the callback is
		// never called.
		timeZone = TimeZone.getDefault();

		if (hasCoordinates())
		{
			VelocityWeatherAPI
					.geocode()
					.getUTCOffset(getCoordinates(), new Date())
					.executeAsync(new UIThreadAPICallback<UTCOffset>()
					{
						@Override
						public void onResponse(UTCOffset offset)
						{
							// Listeners get onStart through notifyChanged before the caller's
							// callback runs.
							timeZone = offset.timeZone;
							notifyChanged();
							if (callback != null)
							{
								callback.onSuccess();
							}
						}

						@Override
						public void onError(Error error)
						{
							if (callback != null)
							{
								callback.onFailure(error);
							}
						}
					});
		}
	}

	public void geocodeName(boolean forceGeocode, Context c)
	{
		// Skip a repeated lookup within five minutes unless forced
		if (lastGeocodeTime != null && new Date().getTime() - lastGeocodeTime.getTime() < (5 * DateUtils.MINUTE_IN_MILLIS) && !forceGeocode)
		{
			return;
		}

		Geocoder geocoder;
		List<Address> addresses;
		geocoder = new Geocoder(c, Locale.getDefault());

		try
		{
			// Geocoder.getFromLocation is a blocking lookup that runs on the caller's thread. An
			// IOException is printed and leaves all fields unchanged.
			addresses = geocoder.getFromLocation(getCoordinates().latitude, getCoordinates().longitude, 1);
			Logger2.logInfo("BSCombo!", "geocodeName: lat: " + getCoordinates().latitude + " lon: " + getCoordinates().longitude + " address: " + addresses, c);

			if (addresses != null && addresses.size() > 0)
			{
				String city = addresses.get(0).getLocality();
				String state = addresses.get(0).getAdminArea();
				String country = addresses.get(0).getCountryName();
				String shortState = new AdminAreaFormatter().format(state);

				if (!addresses.isEmpty())
				{
					lastGeocodeTime = new Date();
					// Name precedence: city "Springfield" with shortState "IL" gives "Springfield,
					// IL". Without a state it uses city and country, and otherwise the city alone,
					// which may be null.
					if (city != null && shortState != null)
					{
						setActualName(city + ", " + shortState);
					}
					else if (city != null && country != null)
					{
						setActualName(city + ", " + country);
					}
					else
					{
						setActualName(city);
					}
					this.state = new AdminAreaFormatter().format(shortState);
					if (country != null)
					{
						this.country = country;
					}
					// These assignments set the final stored values: city, shortState and country
					// exactly as returned, nulls included. save is then called.
					this.city = city;
					this.state = shortState;
					this.country = country;
					save();
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	/**
	 * A null display name falls back to actualName. Listeners get onStop through notifyUpdated.
	 */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
		if (this.displayName == null)
		{
			this.displayName = actualName;
		}
		notifyUpdated();
	}

	public String getActualName()
	{
		return actualName;
	}

	/**
	 * Also fills displayName while it is still null, so the first known name is shown until a
	 * display name is set explicitly.
	 */
	public void setActualName(String actualName)
	{
		this.actualName = actualName;
		if (this.displayName == null)
		{
			this.displayName = actualName;
		}
		notifyUpdated();
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public final void notifyChanged()
	{
		for (StartStopListener l : listeners)
		{
			l.onStart();
		}
	}

	public final void notifyUpdated()
	{
		for (StartStopListener l : listeners)
		{
			l.onStop();
		}
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	/**
	 * Stores the coordinates and names as given without notifying listeners, except through
	 * setActualName when a default name is generated.
	 */
	public LocationWeatherBase(LatLng coordinates, String code, String actualName, String displayName, String timeZoneIdentifier)
	{
		super(code);

		setLatitude(coordinates.latitude);
		setLongitude(coordinates.longitude);
		this.displayName = displayName;
		this.actualName = actualName;
		// TimeZone.getTimeZone returns GMT for an unknown id rather than null, so the lookup below
		// runs only when no identifier is passed.
		if (timeZoneIdentifier != null)
		{
			timeZone = TimeZone.getTimeZone(timeZoneIdentifier);
		}
		if (timeZone == null)
		{
			loadTimeZone();
		}

		// Because displayName is null here, setActualName copies the generated name into
		// displayName as well.
		if (this.displayName == null && actualName == null)
		{
			String defaultName = generateDefaultName();
			setActualName(defaultName);
		}
	}

	/**
	 * Starts at the current location count and increments until no stored location has that code.
	 * Example: with 3 locations and "Location 3" already taken, it returns "Location 4".
	 */
	public String generateDefaultName()
	{
		String code = null;
		int number = LocationStore.getInstance().getLocationCount();
		do
		{
			code = new StringBuilder().append("Location ").append(number).toString();
			number++;
		} while (LocationStore.getInstance().findLocationByCode(code) != null);
		return code;
	}

	/**
	 * Lat and Lon are applied only when present. Missing names become null, while a missing State,
	 * City, Country or Address becomes an empty string.
	 */
	public LocationWeatherBase(JsonObject obj, JsonDeserializationContext owner)
	{
		super(obj, owner);
		JsonElement latitudeElement = obj.get("Lat");
		if (latitudeElement != null && !latitudeElement.isJsonNull())
		{
			setLatitude(latitudeElement.getAsDouble());
		}

		JsonElement longitudeElement = obj.get("Lon");
		if (longitudeElement != null && !longitudeElement.isJsonNull())
		{
			setLongitude(longitudeElement.getAsDouble());
		}

		JsonElement displayNameElement = obj.get("DisplayName");
		if (displayNameElement != null && !displayNameElement.isJsonNull())
		{
			displayName = displayNameElement.getAsString();
		}
		else
		{
			displayName = null;
		}

		JsonElement actualNameElement = obj.get("ActualName");
		if (actualNameElement != null && !actualNameElement.isJsonNull())
		{
			actualName = actualNameElement.getAsString();
		}
		else
		{
			actualName = null;
		}

		JsonElement stateElement = obj.get("State");
		if (stateElement != null && !stateElement.isJsonNull())
		{
			state = stateElement.getAsString();
		}
		else
		{
			state = "";
		}
		JsonElement cityElement = obj.get("City");
		if (cityElement != null && !cityElement.isJsonNull())
		{
			city = cityElement.getAsString();
		}
		else
		{
			city = "";
		}

		JsonElement countryElement = obj.get("Country");
		if (countryElement != null && !countryElement.isJsonNull())
		{
			country = countryElement.getAsString();
		}
		else
		{
			country = "";
		}

		JsonElement addressElement = obj.get("Address");
		if (addressElement != null && !addressElement.isJsonNull())
		{
			address = addressElement.getAsString();
		}
		else
		{
			address = "";
		}

		// The JSON carries no time zone, so a lookup always starts here, using the coordinates
		// just parsed if both are nonzero.
		loadTimeZone();

		if (displayName == null && actualName == null)
		{
			String defaultName = generateDefaultName();
			setActualName(defaultName);
		}
	}
}
