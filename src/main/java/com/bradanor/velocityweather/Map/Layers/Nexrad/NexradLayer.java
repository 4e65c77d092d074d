package com.bradanor.velocityweather.Map.Layers.Nexrad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Radar;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Map.Layers.Nexrad.NexradLayerContract.NexradState;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import unnamed.CameraChangeListener;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;

public final class NexradLayer extends Layer
{
	/**
	 * Four icon sizes of one station in the default state, picked by camera zoom so unselected
	 * markers can switch size without redrawing.
	 */
	public class NexradBitmapDescriptors
	{
		public BitmapDescriptor xlarge;
		public BitmapDescriptor large;
		public BitmapDescriptor medium;
		public BitmapDescriptor small;

		public NexradBitmapDescriptors(BitmapDescriptor xlarge, BitmapDescriptor large, BitmapDescriptor medium, BitmapDescriptor small)
		{
			this.xlarge = xlarge;
			this.large = large;
			this.medium = medium;
			this.small = small;
		}

		/**
		 * Uses the same zoom bands as getImageHeight: below 4 small, below 5 medium, below 6
		 * large, 6 and above xlarge. A zoom of 4.0 falls in the medium band.
		 */
		public BitmapDescriptor getBitmapDescriptor(float cameraZoom)
		{
			if (cameraZoom < 4)
			{
				return small;
			}
			if (cameraZoom < 5)
			{
				return medium;
			}
			else if (cameraZoom < 6)
			{
				return large;
			}
			else
			{
				return xlarge;
			}
		}
	}

	/**
	 * The station currently selected and its last known state. The marker argument is not stored.
	 */
	public class SelectedRadar
	{
		public final Radar radar;

		public NexradState state;

		/**
		 * Initialize the selected station with its initial state.
		 *
		 * @param marker   The marker of the station.
		 * @param radar    The selected station.
		 * @param nexradState The initial state of the selected station.
		 */
		public SelectedRadar(Marker marker, Radar radar, NexradState nexradState)
		{
			this.radar = radar;
			this.state = nexradState;
		}
	}

	public interface OnNexradStationCheckListener
	{
		/**
		 * Called when the station check completed.
		 *
		 * @param station The checked station.
		 * @param nProgress The number of checked station.
		 * @param isSelected true, if the station can display the desired radar product, false otherwise.
		 */
		void onStationChecked(Radar station, long nProgress, boolean isSelected);
	}

	public interface OnNexradStationClickListener
	{
		/**
		 * Called when the clicked station was successfully selected.
		 *
		 * @param station The selected station.
		 */
		void onRadarSelect(Radar station);

		/**
		 * Called when the clicked station was successfully deselected.
		 */
		void onRadarDeselect();
	}

	/**
	 * This loader offers the possibility to asynchronously load nexrad instances.
	 */
	public NexradLayerContract.Loader mLoader;

	/**
	 * The marker and given model.
	 */
	public Map<Radar, NexradBitmapDescriptors> nexradBitmapCache = new HashMap<>();
	/**
	 * Maps each map marker to its station. Lookups by station scan this map, so they cost linear
	 * time in the number of stations.
	 */
	public Map<Marker, Radar> nexradMarkers = new HashMap<>();

	/**
	 * The code of the product.
	 */
	public String mProductCode;

	/**
	 * The config of the product.
	 */
	public String mProductConfig;

	/**
	 * The instance of the last selected and checked station,
	 * or null if no one station is selected.
	 */
	public SelectedRadar mSelectedRadar;

	public OnNexradStationCheckListener onNexradStationCheckListener;

	public OnNexradStationClickListener onNexradStationClickListener;

	public boolean isVisible = true;

	public int currentImageHeight;

	/**
	 * ********************************
	 * Fields
	 * ********************************
	 */

	public final int SMALL = 8;

	public final int MEDIUM = 12;

	public final int LARGE = 16;

	public final int XLARGE = 20;

	/**
	 * ********************************
	 * Public API
	 * ********************************
	 */

	public void hideRadars() {
		setVisible(false);
		isVisible = false;
	}

	public void removeTileProduct()
	{
		mProductCode = null;
		mProductConfig = null;
	}

	public void setOnNexradStationClickListener(OnNexradStationClickListener listener) {
		onNexradStationClickListener = listener;
	}

	/**
	 * Codes are matched without regard to case. An unknown code leaves the current selection
	 * unchanged and notifies no listener.
	 */
	public void setRadar(String radarCode) {
		Radar radar = getStation(radarCode);
		if(radar == null) {
			return;
		}
		deselectRadar();
		selectRadar(radar);
	}

	/**
	 * Sets the product used to check the state of the selected station.
	 *
	 * @param productCode The code of the product.
	 * @param productConfig The config of the product.
	 */
	public void setTileProduct(String productCode, String productConfig)
	{
		mProductCode = productCode;
		mProductConfig = productConfig;

		// Update the state of the selected station.
		if (mSelectedRadar != null)
		{
			// Re-queries the selected station so its colour reflects the new product.
			checkStationState(mSelectedRadar.radar);
		}
	}

	public void showRadars() {
		isVisible = true;
		setVisible(true);
	}

	/**
	 * ********************************
	 * Layer lifecycle events.
	 * ********************************
	 */

	@Override
	public void onCameraChange(CameraPosition cameraPosition, CameraChangeListener cameraChangeListener)
	{
		updateMarkers(cameraPosition.zoom);
	}

	@Override
	public void onCreate(LayerOptions options)
	{
		// The loader must exist before markers are added, because addMarkers takes its station
		// list from it.
		mLoader = new NexradLoader();
		// Sets the starting height so the first onCameraChange redraws only if the zoom band has
		// changed.
		addMarkers(mLoader.getNexradRadars());
		currentImageHeight = getImageHeight();
	}

	@Override
	public void onDestroy()
	{
		// Cancels any pending state request before the markers are removed, so no late callback
		// redraws a marker this layer no longer owns.
		mLoader.cancel();
		removeMarkers();
		nexradBitmapCache.clear();
		mSelectedRadar = null;
		onNexradStationClickListener = null;
	}

	@Override
	public boolean onSelectMarker(Marker marker)
	{
		// Markers that belong to other layers are not in this map, so the click is left unhandled
		// and false is returned.
		Radar radar = nexradMarkers.get(marker);
		if (radar == null)
		{
			return false;
		}
		// Deselect
		if (mSelectedRadar != null)
		{
			// The current station is saved before deselectRadar clears mSelectedRadar, because the
			// comparison below still needs it.
			Radar currentRadar = mSelectedRadar.radar;

			deselectRadar();
			notifyListenerStationDeselect();

			// Stations are equal, so no selection needed.
			if (radar.equals(currentRadar))
			{
				// Clicking the selected station again acts as a toggle and leaves nothing
				// selected.
				return true;
			}
		}
		// Select
		selectRadar(radar);
		notifyListenerStationSelect(radar);
		return true;
	}

	/**
	 * ********************************
	 * Internal functionality
	 * ********************************
	 */

	/**
	 * Adds markers for each station to the map.
	 *
	 * @param radars The station to display in the radar.
	 */
	private void addMarkers(List<Radar> radars)
	{
		for (Radar radar : radars)
		{
			addMarker(radar);
		}
		// Restores a previous selection onto the new markers and checks its state again.
		if(mSelectedRadar != null) {
			selectRadar(mSelectedRadar.radar);
		}
	}

	private void addMarker(Radar radar) {
		addBitmapDescriptorsInCache(radar);
		// The first icon is drawn at the height for the current zoom rather than taken from the
		// cache.
		BitmapDescriptor descriptor = createBitmapDescriptor(radar, NexradState.DEFAULT, getImageHeight());
		MarkerOptions options = new MarkerOptions();
		options.icon(descriptor);
		options.position(radar.coordinate);
		options.zIndex(this.getZIndex());
		options.visible(isVisible);
		Marker marker = addMarker(options);

		nexradMarkers.put(marker, radar);
	}

	/**
	 * All four sizes are drawn once per station, so changing the zoom needs no bitmap work for
	 * unselected stations.
	 */
	private void addBitmapDescriptorsInCache(Radar radar)
	{
		BitmapDescriptor xlarge = createBitmapDescriptor(radar, NexradState.DEFAULT, (int) (XLARGE * getScale()));
		BitmapDescriptor large = createBitmapDescriptor(radar, NexradState.DEFAULT, (int) (LARGE * getScale()));
		BitmapDescriptor medium = createBitmapDescriptor(radar, NexradState.DEFAULT, (int) (MEDIUM * getScale()));
		BitmapDescriptor small = createBitmapDescriptor(radar, NexradState.DEFAULT, (int) (SMALL * getScale()));
		nexradBitmapCache.put(radar, new NexradBitmapDescriptors(xlarge, large, medium, small));
	}

	private void updateMarkers(float zoom){
		// Icons are replaced only when the zoom crosses a band, so ordinary panning causes no
		// redraw.
		if(getImageHeight() == currentImageHeight){
			return;
		}
		currentImageHeight = getImageHeight();
		for (Map.Entry<Marker, Radar> entry: nexradMarkers.entrySet()
			 ) {
			Marker marker = entry.getKey();
			Radar radar = entry.getValue();
			// The selected station keeps the colour of its state and is redrawn at the new height.
			// All other stations use their cached default icon.
			marker.setIcon(mSelectedRadar != null && radar.equals(mSelectedRadar.radar) ? createBitmapDescriptor(radar, mSelectedRadar.state, getImageHeight()) : getBitmapDescriptorFromCache(radar, zoom));
		}
	}

	/**
	 * Checks/Updates/Rechecks the state of the given station.
	 *
	 * @param radar The station to check.
	 */
	private void checkStationState(final Radar radar)
	{
		// State can only be checked once both the product code and config are set; until then the
		// icon keeps its current colour.
		if (mProductCode == null || mProductConfig == null)
		{
			return;
		}
		// The loader keeps only one request, so starting a check cancels any earlier one still
		// pending.
		mLoader.getNexradStationState(radar.identifier, mProductCode, mProductConfig, new NexradLayerContract.NexradStateCallback()
		{
			@Override
			public void onNexradStateLoaded(NexradState state)
			{
				// State could be changed, update the icon, as well as the selected instance.
				Marker marker = getMarker(radar);
				// The station may have been removed from the map before the response arrives.
				if (marker == null)
				{
					return;
				}
				// Set the new state marker.
				marker.setIcon(createBitmapDescriptor(radar, state, getImageHeight()));

				// If the station is already select update the state.
				if (mSelectedRadar != null && mSelectedRadar.radar.equals(radar))
				{
					mSelectedRadar.state = state;
				}
			}
		});
	}

	/**
	 * Creates a new state specific marker.
	 *
	 * @param radar The station to draw in the marker.
	 * @param state The state of the station to decide which color to use.
	 * @return The marker with the corresponding station and its state.
	 */
	private BitmapDescriptor createBitmapDescriptor(Radar radar, NexradState state, int size)
	{
		Bitmap image = getStationBitmap(radar, state, size);
		BitmapDescriptor bitmapDescriptor =  BitmapDescriptorFactory.fromBitmap(image);
		// The descriptor keeps this bitmap and draws from it, so the bitmap is not recycled.
		return bitmapDescriptor;
	}

	private void deselectRadar()
	{
		if (mSelectedRadar == null)
		{
			return;
		}
		Marker marker = getMarker(mSelectedRadar.radar);
		if (marker == null)
		{
			return;
		}
		// Deselect to cached station background
		marker.setIcon(getBitmapDescriptorFromCache(mSelectedRadar.radar, getCameraPosition().zoom));
		mSelectedRadar = null;
	}

	private BitmapDescriptor getBitmapDescriptorFromCache(Radar radar, float cameraZoom){
		NexradBitmapDescriptors descriptors = nexradBitmapCache.get(radar);
		// Assumes addMarker cached this station. A station with no cache entry would throw here.
		return descriptors.getBitmapDescriptor(cameraZoom);
	}

	private int getImageHeight(){
		float zoom = getCameraPosition().zoom;
		int size = 0;
		if(zoom < 4){
			size = SMALL;
		}
		else if(zoom < 5){
			size = MEDIUM;
		}
		else if(zoom < 6){
			size = LARGE;
		}
		else {
			size = XLARGE;
		}
		return (int) (size * getScale());
	}

	/**
	 * Gets the marker linked to given station.
	 *
	 * @param radar The station to search for.
	 * @return The corresponding marker.
	 */
	private Marker getMarker(Radar radar)
	{
		for (Map.Entry<Marker, Radar> entry : nexradMarkers.entrySet())
		{
			if (radar.equals(entry.getValue()))
			{
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Gets the station linked to given station code.
	 *
	 * @param radarCode The station code to search for.
	 * @return The corresponding station, or null if there is none.
	 */
	private Radar getStation(String radarCode)
	{
		for (Map.Entry<Marker, Radar> entry : nexradMarkers.entrySet())
		{
			if (radarCode.equalsIgnoreCase(entry.getValue().identifier))
			{
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * Creates the station bitmap with given color and station code.
	 *
	 * @param radar The station to draw.
	 * @param nexradState 	The state of the station (to decide which color/background).
	 * @return The corresponding station image.
	 */
	private Bitmap getStationBitmap(Radar radar, NexradState nexradState, int height)
	{
		// First we have to create the painter and the bitmap,
		// since we have to calculate the canvas width.
		Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The text is 80% of the height and the width is 120% of the text width, which leaves a
		// 10% margin on each side. The baseline is drawn at 80% of the height.
		painter.setTextSize(0.8f * height);
		int width = (int) (painter.measureText(radar.identifier) * 1.2f);

		// Now we can set up the bitmap and the canvas.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		RectF rectangle = new RectF(0, 0, width, height);

		// Fill the background of the station bitmap with the state color.
		switch (nexradState)
		{
			case SELECTED:
				// The colour string is ARGB, so the selected background is partly transparent.
				painter.setColor(Color.parseColor("#C8009DFF"));
				break;
			case UNAVAILABLE:
				painter.setColor(Color.RED);
				break;
			case DEFAULT:
			default:
				painter.setColor(Color.BLACK);
				break;
		}
		canvas.drawRect(rectangle, painter);

		// Draw the station code in white.
		painter.setColor(Color.WHITE);
		canvas.drawText(radar.identifier, width * 0.1f, height * 0.8f, painter);

		// Return the final station.
		return bitmap;
	}

	private boolean isVisible(){
		return isVisible;
	}

	private void notifyListenerStationChecked(Radar radar, long checkedCount, boolean isSelected)
	{
		if (onNexradStationCheckListener != null)
		{
			onNexradStationCheckListener.onStationChecked(radar, checkedCount, isSelected);
		}
	}

	private void notifyListenerStationDeselect() {
		if(onNexradStationClickListener != null) {
			onNexradStationClickListener.onRadarDeselect();
		}
	}

	private void notifyListenerStationSelect(Radar radar) {
		if(onNexradStationClickListener != null) {
			onNexradStationClickListener.onRadarSelect(radar);
		}
	}

	private void removeMarkers()
	{
		for (Marker stationMarker : nexradMarkers.keySet())
		{
			removeMarker(stationMarker);
		}
		nexradMarkers.clear();
	}

	private void selectRadar(Radar radar)
	{
		Preconditions.checkNotNull(radar, "radar cannot be null");

		Marker marker = getMarker(radar);
		if (marker == null)
		{
			return;
		}

		// The icon shows as unavailable until the state check reports back, and stays that way if
		// no product is set.
		marker.setIcon(createBitmapDescriptor(radar, NexradState.UNAVAILABLE, getImageHeight()));
		mSelectedRadar = new SelectedRadar(marker, radar, NexradState.UNAVAILABLE);
		checkStationState(radar);
	}

	private void setVisible(boolean visible) {
		for (Marker marker: nexradMarkers.keySet()
			 ) {
			marker.setVisible(visible);
		}
	}
}
