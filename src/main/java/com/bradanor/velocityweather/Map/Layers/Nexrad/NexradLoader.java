package com.bradanor.velocityweather.Map.Layers.Nexrad;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.RadarArray;
import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Core.Requests.ProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Utilities.CollectionUtils;
import com.bradanor.velocityweather.Utilities.Duration;

import java.util.Date;

public class NexradLoader implements NexradLayerContract.Loader
{
	@Override
	public RadarArray getNexradRadars()
	{
		return VelocityWeatherAPI.miscellaneous().getNexradRadars();
	}

	/**
	 * Callback that will be invoked after the product instance of a nexrad radar was loaded.
	 *
	 */
	public interface ProductInstanceCallback
	{
		/**
		 * Called when the requested product instance is loaded.
		 *
		 * @param instance The loaded product instance.
		 */
		void onInstanceLoaded(ProductInstance instance);

		/**
		 * Called when the requested product instance is not available.
		 */
		void onDataNotAvailable();
	}

	/**
	 * This request represents the async operation of getting the
	 * latest product instance of a nexrad.
	 */
	public ProductInstancesRequest mRequest;

	/**
	 * Requests the newest {@link ProductInstance} for a nexrad radar of a given product.
	 * The result will be forwarded to the given callback.
	 *
	 * @param productIdentifier The identifier of the product (radar code and product code joined by a dash)
	 * @param productConfig		The config of the data product.
	 * @param listener 			The callback to forward the results to.
	 */
	private void requestNewestProductInstance(String productIdentifier, String productConfig, final ProductInstanceCallback listener)
	{
		// The count of 1 asks for only the newest instance.
		mRequest = new ProductInstancesRequest(productIdentifier, productConfig, 1);
		mRequest.executeAsync(new UIThreadAPICallback<ProductInstanceArray>()
		{
			@Override
			public void onResponse(ProductInstanceArray productInstances)
			{
				// If the array is empty, the first instance can be null.
				ProductInstance firstInstance = CollectionUtils.getFirst(productInstances);
				if (firstInstance == null)
				{
					listener.onDataNotAvailable();
					return;
				}
				listener.onInstanceLoaded(firstInstance);
			}

			@Override
			public void onError(Error error)
			{
				listener.onDataNotAvailable();
			}
		});
	}

	@Override
	public void cancel()
	{
		// The request is copied to a local variable first, so the cancel call and the null check
		// use the same object.
		ProductRequest request = mRequest;
		if (request != null)
		{
			request.cancel();
			mRequest = null;
		}
	}

	@Override
	public void getNexradStationState(String radarCode, String productCode, String productConfig, final NexradLayerContract.NexradStateCallback callback)
	{
		// If loading instances are already in progress, cancel the loading.
		cancel();

		// The product identifier is the station code and the product code joined by a dash.
		requestNewestProductInstance(radarCode + "-" + productCode, productConfig, new ProductInstanceCallback()
		{
			@Override
			public void onInstanceLoaded(ProductInstance instance)
			{
				// Instances older than 10 minutes count as unavailable.
				if (Duration.between(new Date(), instance.date) > 600000L)
				{
					callback.onNexradStateLoaded(NexradLayerContract.NexradState.UNAVAILABLE);
				}
				else
				{
					callback.onNexradStateLoaded(NexradLayerContract.NexradState.SELECTED);
				}
			}

			@Override
			public void onDataNotAvailable()
			{
				// Request errors show the same way as stale data: the station is shown as
				// unavailable.
				callback.onNexradStateLoaded(NexradLayerContract.NexradState.UNAVAILABLE);
			}
		});
	}
}
