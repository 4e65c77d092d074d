/*
 * Wraps a list of product instances with an optional forecast issue time, which stays null when
 * the one-argument constructor is used.
 */
package com.bradanor.velocityweather.Core.Models;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;

/**
 * ProductInstanceArray is a model used to store information about instances of a product.
 */
@SuppressWarnings("unused")
public class ProductInstanceArray extends APIList<ProductInstance> {

    /**
     * Public and non-final, so it can be changed after construction, and getForecastIssuedTime
     * returns whatever it holds at that moment.
     */
    public String mForecastIssuedTime;

    public ProductInstanceArray(List<ProductInstance> list) {
        super(list);

        Preconditions.checkNotNull(list, "list cannot be null");
    }

    public ProductInstanceArray(List<ProductInstance> list, String forecastIssuedTime) {
        super(list);

        Preconditions.checkNotNull(list, "list cannot be null");
        Preconditions.checkNotNull(forecastIssuedTime, "forecastIssuedTime cannot be null");

        mForecastIssuedTime = forecastIssuedTime;
    }

    public String getForecastIssuedTime() {
        return mForecastIssuedTime;
    }

    /**
     * Prints each instance's toString on its own line, so every entry, including the last, ends
     * with a newline, and an empty list yields an empty string.
     */
    @Override
    public String toString() {
        StringBuilder listString = new StringBuilder();

        for (ProductInstance s: this) {
            listString.append(s);
            listString.append("\n");
        }

        return listString.toString();
    }
}
