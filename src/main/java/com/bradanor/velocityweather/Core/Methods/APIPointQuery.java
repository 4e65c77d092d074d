package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Requests.PointDataRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * A class that contains all Textual Point Query API methods
 */
public class APIPointQuery extends APIBase {
  /**
   * Builds PointDataRequest to get textual values for a requested location using a product specified by productCode/productConfig
   * and a specified datetime (with no time offset).
   *
   * @param productCode Alphanumeric string specifying the product to query.
   * @param productConfig Alphanumeric string specifying the product configuration to query.
   * @param productInstance ProductInstance containing the product time
   * @param coordinate Location to provide data in response.
   * @return PointDataRequest
   */
  public PointDataRequest getPointQuery(String productCode, String productConfig, ProductInstance productInstance, LatLng coordinate) {
    // The instance's time string is passed through unformatted as "utc", with no offset. A null
    // productInstance throws here before any precondition runs. A null time is rejected by the
    // String overload.
    String timeParams = productInstance.time;
    return getPointQuery(productCode, productConfig, timeParams, null, coordinate);
  }

  /**
   * Builds PointDataRequest to get textual values for a requested location using a product specified by productCode/productConfig
   * and a specified datetime (with no time offset).
   *
   * @param productCode Alphanumeric string specifying the product to query.
   * @param productConfig Alphanumeric string specifying the product configuration to query.
   * @param utc Date specifying the time to query for product info
   * @param coordinate Location to provide data in response.
   * @return PointDataRequest
   */
  public PointDataRequest getPointQuery(String productCode, String productConfig, Date utc, LatLng coordinate) {
    // The Date is converted with getBaronDateFormat from APIBase; no null check is made here
    // before formatting.
    String timeParams = getBaronDateFormat(utc);
    return getPointQuery(productCode, productConfig, timeParams, null, coordinate);
  }

  /**
   * Builds PointDataRequest to get textual values for a requested location using a product specified by productCode/productConfig
   * and a specified utc time and optional relative time offset.
   *
   * @param productCode Alphanumeric string specifying the product to query.
   * @param productConfig Alphanumeric string specifying the product configuration to query.
   * @param utc Specifies the time for which the request will be fulfilled.
   * @param offset Optional time offset relative to utc; may be null.
   * @param coordinate Location to provide data in response.
   * @return PointDataRequest
   */
  public PointDataRequest getPointQuery(String productCode, String productConfig, String utc, String offset, LatLng coordinate) {
    // All required arguments are checked before the request is built; offset alone may be null and
    // is passed through as is.
    Preconditions.checkNotNull(productCode, "productCode cannot be null");
    Preconditions.checkNotNull(productConfig, "productConfig cannot be null");
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
    Preconditions.checkNotNull(utc, "time cannot be null");

    return new PointDataRequest(productCode, productConfig, utc, offset, coordinate);
  }
}
