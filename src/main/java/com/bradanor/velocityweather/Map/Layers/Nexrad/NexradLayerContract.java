package com.bradanor.velocityweather.Map.Layers.Nexrad;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.RadarArray;

/**
 * An interface to abstract nexrad layer looking behaviour.
 *
 */
public interface NexradLayerContract
{
	/**
	 * Supplies the station list and the per-product state of each station for the nexrad layer.
	 */
	interface Loader
	{
		/**
		 * Gets a list of available nexrad radars.
		 * 
		 * @return The list of available nexrad radars.
		 */
		RadarArray getNexradRadars();

		/**
		 * Gets the latest state of the given nexrad radar for the given product.
		 *
		 * @param radarCode			The code of the nexrad radar.
		 * @param productCode		The code of the data product.
		 * @param productConfig		The config of the data product.
		 * @param callback 			The callback invoked when the latest state product instance is loaded.
		 */
		void getNexradStationState(String radarCode, String productCode, String productConfig, NexradStateCallback callback);

		/**
		 * Cancels current request going to gett the latest state of nexrad radar.
		 */
		void cancel();
	}

	/**
	 * UNAVAILABLE draws red, SELECTED draws a blue that is partly transparent, and DEFAULT draws
	 * black.
	 */
	enum NexradState
	{
		UNAVAILABLE, SELECTED, DEFAULT
	}

	/**
	 * Callback that will be invoked after gotten the latest product instance of a nexrad radar.
	 */
	interface NexradStateCallback
	{
		/**
		 * Called when the latest product instance of the given radar loaded.
		 *
		 * @param state The state of the radar.
		 */
		void onNexradStateLoaded(NexradState state);
	}
}
