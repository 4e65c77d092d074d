/*
 * Mutable holder shared by the two loader callbacks in one requestProductInstances run;
 * forecastTime stays null unless the future loader supplies one.
 */
package com.bradanor.velocityweather.Map.Layers.NationalFutureProduct;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

import java.util.ArrayList;
import java.util.List;

public class ProductInstancesData {
    public final NationalFutureProductInstancesLoader loader;
    public List<ProductInstance> productInstances;
    public String forecastTime;

    public ProductInstancesData(NationalFutureProductInstancesLoader loader) {
        this.loader = loader;
        productInstances = new ArrayList<>();
        forecastTime = null;
    }
}
