package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVectorArray;
import com.bradanor.velocityweather.Core.Parsers.StormVectors.StormVectorParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

/**
 * A class that contains all Textual StormVectors API methods
 */
public class APIStormVectors extends APIBase {
  /**
   * Builds TextProductRequest to get a list of all current Baron storm vectors.
   *
   * @return StormVector Data Response
   */
  public TextProductRequest<StormVectorArray> getBaronStormVectors() {
    // The Baron "all" query sets extended=1 through the APIParameters constructor; every other
    // method here puts it explicitly.
    APIParameters parameters = new APIParameters("extended", "1");
    return new TextProductRequest<>("reports/stormvector/baron/all.json", parameters, new StormVectorParser());
  }

  /**
   * Builds TextProductRequest to get a list of all current Baron storm vectors, within a specified radius.
   *
   * @param coordinate Focus for the radial query in latitude, longitude pair.
   * @param radius Radius measured from focus, from which to query.
   * @return StormVector Data Response
   */
  public TextProductRequest<StormVectorArray> getBaronStormVectors(LatLng coordinate, int radius) {
    // Radius is checked before the coordinate, so a call with both a bad radius and a null
    // coordinate reports the radius.
    if(radius < 1) throw new IllegalArgumentException("radius can't be < 1");
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

    APIParameters parameters = new APIParameters();
    // Radius queries format coordinates with Double.toString, not the fixed five-decimal format
    // used for forecasts, so the full double precision is sent.
    parameters.put("lat", Double.toString(coordinate.latitude));
    parameters.put("lon", Double.toString(coordinate.longitude));
    parameters.put("radius", Integer.toString(radius));
    parameters.put("extended", "1");
    // This service path has no "reports/" prefix and no ".json" suffix, unlike the all, region and
    // station paths in this class.
    return new TextProductRequest<>("stormvector/baron/radius", parameters, new StormVectorParser());
  }

  /**
   * Builds TextProductRequest to get a list of all current Baron storm vectors, in the region specified.
   *
   * @param northWest Top-Left corner for the rectangular query area.
   * @param southEast Bottom-Right corner for the rectangular query area.
   * @return StormVector Data Response
   */
  public TextProductRequest<StormVectorArray> getBaronStormVectors(LatLng northWest, LatLng southEast) {
    Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
    Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

    // Unlike the NWS and combined region queries, the corners go straight to APIParameters with no
    // dateline adjustment here.
    APIParameters parameters = new APIParameters(northWest, southEast);
    parameters.put("extended", "1");

    return new TextProductRequest<>("reports/stormvector/baron/region", parameters, new StormVectorParser());
  }

  /**
   * Builds TextProductRequest to get a list of all current Baron storm vectors for a specified station.
   *
   * @param stationName Identifier of the station.
   * @return StormVector Data Response
   */
  public TextProductRequest<StormVectorArray> getBaronStormVectors(String stationName) {
    Preconditions.checkNotNull(stationName, "stationName cannot be null");

    // The station name is inserted into the path as is, with no escaping. An empty name yields
    // "station/.json".
    String service = String.format("reports/stormvector/baron/station/%s.json", stationName);
    APIParameters parameters = new APIParameters();
    parameters.put("extended", "1");

    return new TextProductRequest<>(service, parameters, new StormVectorParser());
  }

  /**
   * Builds TextProductRequest to get a list of all current NWS storm vectors.
   *
   * @return StormVector Data Response
   */
  public TextProductRequest<StormVectorArray> getNWSStormVectors() {
    APIParameters parameters = new APIParameters();
    parameters.put("extended", "1");

    return new TextProductRequest<>("reports/stormvector/nws/all.json", parameters, new StormVectorParser());
  }

  /**
   * Builds TextProductRequest to get a list of all current NWS storm vectors, within a specified radius.
   *
   * @param coordinate Focus for the radial query in latitude, longitude pair.
   * @param radius Radius measured from focus, from which to query.
   * @return StormVector Data Response
   */
  public TextProductRequest<StormVectorArray> getNWSStormVectors(LatLng coordinate, int radius) {
    if(radius < 1) throw new IllegalArgumentException("radius can't be < 1");
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lat", Double.toString(coordinate.latitude));
    parameters.put("lon", Double.toString(coordinate.longitude));
    parameters.put("radius", Integer.toString(radius));
    parameters.put("extended", "1");

    return new TextProductRequest<>("stormvector/nws/radius", parameters, new StormVectorParser());
  }

  /**
   * Builds TextProductRequest to get a list of all current NWS storm vectors, in the region specified.
   *
   * @param northWest Top-Left corner for the rectangular query area.
   * @param southEast Bottom-Right corner for the rectangular query area.
   * @return StormVector Data Response
   */
  public TextProductRequest<StormVectorArray> getNWSStormVectors(LatLng northWest, LatLng southEast) {
    Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
    Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

    double west = northWest.longitude;
    double east = southEast.longitude;

    // Region crossing the dateline: clamp the side closer to the dateline to just inside it.
    if (west > east) {
      // The 0.001 degree shift keeps the clamped edge just inside ±180 rather than exactly on the
      // dateline.
      final double shiftDegree = 0.001;
      // When the region crosses the dateline (west > east), only one side of it is kept. The side
      // kept is the one reaching farther from the dateline. Example: west 175, east -160 gives
      // |-180 - -160| = 20 > |175 - 180| = 5, so west becomes -179.999 and the range
      // -179.999..-160 is sent. With west 170, east -170 both distances are 10, the test is false,
      // and east becomes 179.999 instead.
      if (Math.abs(-180d - east) > Math.abs(west - 180d)) west = -180d + shiftDegree;
      else east = 180d - shiftDegree;
    }

    APIParameters parameters = new APIParameters();
    parameters.put("w_lon", Double.toString(west));
    parameters.put("e_lon", Double.toString(east));
    parameters.put("n_lat", Double.toString(northWest.latitude));
    parameters.put("s_lat", Double.toString(southEast.latitude));
    parameters.put("extended", "1");

    return new TextProductRequest<>("reports/stormvector/nws/region", parameters, new StormVectorParser());
  }

  /**
   * Builds TextProductRequest to get a list of all current NWS storm vectors for a specific station.
   *
   * @param stationName Identifier of the station.
   * @return StormVector Data Response
   */
  public TextProductRequest<StormVectorArray> getNWSStormVectors(String stationName) {
    Preconditions.checkNotNull(stationName, "stationName cannot be null");

    String service = String.format("reports/stormvector/nws/station/%s.json", stationName);
    APIParameters parameters = new APIParameters();
    parameters.put("extended", "1");
    return new TextProductRequest<>(service, parameters, new StormVectorParser());
  }

  /**
   * Builds TextProductRequest to get a list of all current storm vectors, NWS and Baron forecast.
   *
   * @return TextProductRequest
   */
  public TextProductRequest<StormVectorArray> getStormVectors() {
    APIParameters parameters = new APIParameters();
    parameters.put("extended", "1");
    return new TextProductRequest<>("reports/stormvector/all.json", parameters, new StormVectorParser());
  }

  /**
   * Builds TextProductRequest to get a list of all current storm vectors, NWS and Baron forecast,
   * associated with the given latitude and longitude and within the given radius.
   *
   * @param coordinate Focus for the radial query in latitude, longitude pair.
   * @param radius Radius measured from focus, from which to query.
   * @return TextProductRequest
   */
  public TextProductRequest<StormVectorArray> getStormVectors(LatLng coordinate, int radius) {
    if(radius < 1) throw new IllegalArgumentException("radius can't be < 1");
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lat", Double.toString(coordinate.latitude));
    parameters.put("lon", Double.toString(coordinate.longitude));
    parameters.put("radius", Integer.toString(radius));
    parameters.put("extended", "1");
    return new TextProductRequest<>("stormvector/radius", parameters, new StormVectorParser());
  }

  /**
   * Builds TextProductRequest to get a list of all current storm vectors, NWS and Baron forecast,
   * in the region specified.
   *
   * @param northWest Top-Left corner for the rectangular query area.
   * @param southEast Bottom-Right corner for the rectangular query area.
   * @return TextProductRequest
   */
  public TextProductRequest<StormVectorArray> getStormVectors(LatLng northWest, LatLng southEast) {
    Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
    Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

    double west = northWest.longitude;
    double east = southEast.longitude;

    // Region crossing the dateline: clamp the side closer to the dateline to just inside it.
    if (west > east) {
      final double shiftDegree = 0.001;
      // Same dateline handling as the NWS region query. Ties (equal distances) keep the western
      // side and clamp east to 179.999. Only the sent w_lon/e_lon change; n_lat and s_lat are
      // passed through untouched.
      if (Math.abs(-180d - east) > Math.abs(west - 180d)) west = -180d + shiftDegree;
      else east = 180d - shiftDegree;
    }

    APIParameters parameters = new APIParameters();
    parameters.put("w_lon", Double.toString(west));
    parameters.put("e_lon", Double.toString(east));
    parameters.put("n_lat", Double.toString(northWest.latitude));
    parameters.put("s_lat", Double.toString(southEast.latitude));
    parameters.put("extended", "1");

    return new TextProductRequest<>("reports/stormvector/region", parameters, new StormVectorParser());
  }

  /**
   * Builds TextProductRequest to get a list of all current storm vectors, NWS and Baron forecast,
   * for a specified station.
   *
   * @param stationName Identifier of the station.
   * @return StormVector Data Response
   */
  public TextProductRequest<StormVectorArray> getStormVectors(String stationName) {
    Preconditions.checkNotNull(stationName, "stationName cannot be null");

    String service = String.format("reports/stormvector/station/%s.json", stationName);
    APIParameters parameters = new APIParameters();
    parameters.put("extended", "1");
    return new TextProductRequest<>(service, parameters, new StormVectorParser());
  }
}
