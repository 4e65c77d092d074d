/*
 * Turns scan-time and valid-time JSON into a ProductInstanceArray, picking one of two layouts by
 * inspecting the first array element. Both paths skip entries that fail to parse, filter by
 * distance from the current clock when mMaxAge is non-zero, and cap the count at mLimit when it is
 * positive. The forecast path also keeps only future times and sorts them ascending, while the
 * product path keeps input order.
 */
package com.bradanor.velocityweather.Core.Parsers.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to convert the json responses for scan times and valid times into arrays of these values
 */

public class ProductInstanceParser
{
	/**
	 * Upper bound on returned instances; zero or negative means no cap.
	 */
	public final int mLimit;
	/**
	 * Maximum distance from now in hours, past or future; zero disables the age filter.
	 */
	public final int mMaxAge;

	public ProductInstanceParser(int maxAge, int limit)
	{
		mLimit = limit;
		mMaxAge = maxAge;
	}

	private List<ProductInstance> parseForecastInstances(JSONArray jsonValidTimes)
	{
		Preconditions.checkNotNull(jsonValidTimes, "jsonValidTimes cannot be null");

		ProductInstance product;
		String time;
		Date curDate = new Date();
		// The 60L forces long arithmetic: 600 hours is 2,160,000,000 ms, which would overflow an
		// int.
		long maxAgeMillis = mMaxAge * 60L * 60 * 1000;

		ArrayList<ProductInstance> products = new ArrayList<>();

		for (int i = 0; i < jsonValidTimes.length(); i++) {
			try {
				time = jsonValidTimes.getString(i);
				// Valid times carry only one string, so it fills both constructor arguments; a
				// ParseException skips just this entry.
				product = new ProductInstance(time, time);
				if (mMaxAge == 0 || Math.abs(curDate.getTime() - product.date.getTime()) < maxAgeMillis) {
					if(product.date.after(curDate)) {
						products.add(product);
					}
				}
			}
			catch (JSONException | ParseException e) {
				e.printStackTrace();
			}

		}

		Collections.sort(products, (productInstance1, productInstance2) -> {
			return productInstance1.date.compareTo(productInstance2.date);
		});

		// For example, ten sorted times with mLimit 4 keep the earliest four, and mLimit 0 keeps
		// all ten; the result is a view over the local list.
		return products.subList(0, mLimit > 0 ? Math.min(mLimit, products.size()) : products.size());
	}

	private List<ProductInstance> parseProductInstances(JSONArray jsonArray)
	{
		Preconditions.checkNotNull(jsonArray, "jsonArray cannot be null");

		ProductInstance product;
		Date curDate = new Date();
		long maxAgeMillis = mMaxAge * 60L * 60 * 1000;
		String time;
		String created;
		JSONObject json;

		ArrayList<ProductInstance> products = new ArrayList<>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				json = jsonArray.getJSONObject(i);
				time = json.getString("time");
				created = json.getString("created");
				product = new ProductInstance(time,created);
				if (mMaxAge == 0 || Math.abs(curDate.getTime() - product.date.getTime()) < maxAgeMillis) {
					products.add(product);
				}
			}
			catch (JSONException | ParseException e) {
				e.printStackTrace();
			}

		}

		// Unlike the forecast path, past times are kept and nothing is sorted, so the limit takes
		// the first entries in input order.
		return products.subList(0, mLimit > 0 ? Math.min(mLimit, products.size()) : products.size());
	}

	public ProductInstanceArray parse(JSONArray jsonArray)
	{
		Preconditions.checkNotNull(jsonArray,"jsonArray cannot be null");

		List<ProductInstance> instances;

		// Null when the array is empty or its first element is not an object, which sends parsing
		// to the product-instance branch.
		JSONObject temp = jsonArray.optJSONObject(0);

		//A single object with three keys holds a model run and its valid times
		if(temp != null && temp.length()==3) {
			JSONArray jsonValidTimes = temp.optJSONArray("valid_times");
			String modelRun = temp.optString("time");
			if(jsonValidTimes == null || modelRun == null) {
				return null;
			}
			instances = parseForecastInstances(jsonValidTimes);
			return new ProductInstanceArray(instances, modelRun);
		}
		//Otherwise the array lists product instances
		else {
			instances = parseProductInstances(jsonArray);
			return new ProductInstanceArray(instances);
		}


	}
}
