package com.bradanor.velocityweather.Core.Methods;

import android.text.TextUtils;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecastArray;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecastArray;
import com.bradanor.velocityweather.Core.Parsers.Forecasts.DailyForecastParser;
import com.bradanor.velocityweather.Core.Parsers.Forecasts.HourlyForecastParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A class that contains all Textual Point Forecast API methods
 */
public class APIPointForecast extends APIBase {
  // region Fields

  public static final ThreadLocal<SimpleDateFormat> dayDateFormat = new ThreadLocal<SimpleDateFormat>() {
    // Each thread gets its own SimpleDateFormat because the class is not thread-safe. Sharing one
    // instance across threads can corrupt its output.
    @Override
    public SimpleDateFormat initialValue() {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      // Days are cut in UTC, so the device time zone never shifts the date sent. Example:
      // 2020-03-05T23:30 at UTC-5 is 2020-03-06T04:30Z and is sent as "2020-03-06".
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      return format;
    }
  };

  public static final ThreadLocal<SimpleDateFormat> timeDateFormat = new ThreadLocal<SimpleDateFormat>() {
    @Override
    public SimpleDateFormat initialValue() {
      // Minutes and seconds are dropped and the literal Z is appended. Example: 14:47:10 UTC is
      // sent as "2020-03-06T14Z".
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH'Z'", Locale.US);
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      return format;
    }
  };

  // endregion

  // region TextProductRequest &lt;DailyForecast&gt; getBGFSBasic Methods

  /**
   * Builds TextProductRequest to get the basic Baron Global Forecast System (BGFS) daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param day A Date specifying the day of the forecast to return. Note: times are ignored.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecast> getBGFSBasic(LatLng coordinate, Date day) {
    // Delegates with a null language, so no text_language is sent.
    return getBGFSBasic(coordinate, day, null);
  }

  /**
   * Builds TextProductRequest to get the basic Baron Global Forecast System (BGFS) daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param day A Date specifying the day of the forecast to return. Note: times are ignored.
   * @param textLanguage Language of the text data in the response. Not sent if empty.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecast> getBGFSBasic(LatLng coordinate, Date day,  String textLanguage) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
    Preconditions.checkNotNull(day, "date cannot be null");

    APIParameters parameters = new APIParameters();
    // Coordinates are sent with exactly five decimals in Locale.US, so the decimal separator is
    // always "." regardless of the device locale. Example: -97.123456 is sent as "-97.12346".
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    // Any time of day in the given Date is discarded by the day format, after conversion to UTC.
    parameters.put("utc", getDayDateFormat(day));
    if (!TextUtils.isEmpty(textLanguage)) parameters.put("text_language", textLanguage);

    return new TextProductRequest<>("reports/bgfs/basic.json", parameters, new DailyForecastParser());
  }

  // endregion

  // region TextProductRequest &lt;DailyForecastArray&gt; getBGFSBasic Methods

  /**
   * Builds TextProductRequest to get the basic Baron Global Forecast System (BGFS) daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getBGFSBasic(LatLng coordinate, int maxDays) {
    // Passes a null start day and null language, so only "days" (if positive) and the coordinates
    // are sent.
    return getBGFSBasic(coordinate, null, maxDays, null);
  }

  /**
   * Builds TextProductRequest to get the basic Baron Global Forecast System (BGFS) daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param startDay A Date specifying the first day of the forecast to return. Not sent if null. Note: times are ignored.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getBGFSBasic(LatLng coordinate, Date startDay,  int maxDays) {
    return getBGFSBasic(coordinate, startDay, maxDays, null);
  }

  /**
   * Builds TextProductRequest to get the basic Baron Global Forecast System (BGFS) daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param startDay A Date specifying the first day of the forecast to return. Not sent if null. Note: times are ignored.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @param textLanguage Language of the text data in the response. Not sent if empty.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getBGFSBasic(LatLng coordinate, Date startDay, int maxDays, String textLanguage) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    // Zero or negative counts are omitted entirely, leaving the count to the service.
    if (maxDays > 0) parameters.put("days", maxDays);
    // Without startDay no "utc" is sent, unlike the single-day overload, which requires a date.
    if (startDay != null) parameters.put("utc", getDayDateFormat(startDay));
    // A null or empty language is omitted; any other string is sent unchanged.
    if (!TextUtils.isEmpty(textLanguage)) parameters.put("text_language", textLanguage);

    return new TextProductRequest<>("reports/bgfs/basic.json", parameters, new DailyForecastParser());
  }

  // endregion

  // region TextProductRequest &lt;HourlyForecast&gt; getBGFSHourly Methods

  /**
   * Builds TextProductRequest to get the basic BGFS hourly forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param hour A Date specifying the hour of the forecast to return
   * @return TextProductRequest
   */
  public TextProductRequest<HourlyForecast> getBGFSHourly(LatLng coordinate, Date hour) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
    Preconditions.checkNotNull(hour, "time cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    // The hourly "utc" uses the hour format, while the daily methods use the day format; the two
    // are not interchangeable.
    parameters.put("utc", getTimeDateFormat(hour));

    return new TextProductRequest<>("reports/bgfs/hourly.json", parameters, new HourlyForecastParser());
  }

  /**
   * Builds TextProductRequest to get the basic Baron Global Forecast System (BGFS) hourly forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param maxHours Maximum number of hours to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<HourlyForecastArray> getBGFSHourly(LatLng coordinate, int maxHours) {
    // Passes a null start hour, so only "hours" (if positive) and the coordinates are sent.
    return getBGFSHourly(coordinate, null, maxHours);
  }

  /**
   * Builds TextProductRequest to get the basic Baron Global Forecast System (BGFS) hourly forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param startHour A Date specifying first requested hour. Not sent if null. Note: minutes are ignored.
   * @param maxHours Maximum number of hours to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<HourlyForecastArray> getBGFSHourly(LatLng coordinate, Date startHour, int maxHours) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    if (maxHours > 0) parameters.put("hours", maxHours);
    // A null startHour sends no "utc".
    if (startHour != null) parameters.put("utc", getTimeDateFormat(startHour));

    return new TextProductRequest<>("reports/bgfs/hourly.json", parameters, new HourlyForecastParser());
  }

  // endregion

  // region Helper Methods

  public String getDayDateFormat(Date date) {
    // The formatter is taken from the ThreadLocal on every call, so this is callable from any
    // thread.
    return dayDateFormat.get().format(date);
  }

  public String getTimeDateFormat(Date date) {
    return timeDateFormat.get().format(date);
  }

  // endregion

  // region TextProductRequest &lt;DailyForecast&gt; getNDFDBasic Methods

  /**
   * Builds TextProductRequest to get the basic National Digital Forecast Database (NDFD) daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param day A Date specifying the day of the forecast to return. Note: times are ignored.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecast> getNDFDBasic(LatLng coordinate, Date day) {
    return getNDFDBasic(coordinate, day, null);
  }

  /**
   * Builds TextProductRequest to get the basic National Digital Forecast Database (NDFD) daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param day A Date specifying the day of the forecast to return. Note: times are ignored.
   * @param textLanguage Language of the text data in the response. Not sent if empty.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecast> getNDFDBasic(LatLng coordinate, Date day,  String textLanguage) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
    Preconditions.checkNotNull(day, "date cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    parameters.put("utc", getDayDateFormat(day));
    if (!TextUtils.isEmpty(textLanguage)) parameters.put("text_language", textLanguage);

    return new TextProductRequest<>("reports/ndfd/basic.json", parameters, new DailyForecastParser());
  }

  // endregion

  // region TextProductRequest &lt;DailyForecastArray&gt; getNDFDBasic Methods

  /**
   * Builds TextProductRequest to get the basic National Digital Forecast Database (NDFD) daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getNDFDBasic(LatLng coordinate, int maxDays) {
    return getNDFDBasic(coordinate, null, maxDays, null);
  }

  /**
   * Builds TextProductRequest to get the basic National Digital Forecast Database (NDFD) daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param startDay A Date specifying the first day of the forecast to return. Not sent if null. Note: times are ignored.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getNDFDBasic(LatLng coordinate, Date startDay,  int maxDays) {
    return getNDFDBasic(coordinate, startDay, maxDays, null);
  }

  /**
   * Builds TextProductRequest to get the basic National Digital Forecast Database (NDFD) daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param startDay A Date specifying the first day of the forecast to return. Not sent if null. Note: times are ignored.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @param textLanguage Language of the text data in the response. Not sent if empty.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getNDFDBasic(LatLng coordinate, Date startDay, int maxDays, String textLanguage) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    if (maxDays > 0) parameters.put("days", maxDays);
    if (startDay != null) parameters.put("utc", getDayDateFormat(startDay));
    if (!TextUtils.isEmpty(textLanguage)) parameters.put("text_language", textLanguage);

    return new TextProductRequest<>("reports/ndfd/basic.json", parameters, new DailyForecastParser());
  }

  // endregion

  // region TextProductRequest &lt;HourlyForecast&gt; getNDFDHourly Methods

  /**
   * Builds TextProductRequest to get the basic NDFD hourly forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param hour A Date specifying the hour of the forecast to return
   * @return TextProductRequest
   */
  public TextProductRequest<HourlyForecast> getNDFDHourly(LatLng coordinate, Date hour) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
    Preconditions.checkNotNull(hour, "time cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    parameters.put("utc", getTimeDateFormat(hour));

    return new TextProductRequest<>("reports/ndfd/hourly.json", parameters, new HourlyForecastParser());
  }

  /**
   * Builds TextProductRequest to get the basic National Digital Forecast Database (NDFD) hourly forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param maxHours Maximum number of hours to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<HourlyForecastArray> getNDFDHourly(LatLng coordinate, int maxHours) {
    return getNDFDHourly(coordinate, null, maxHours);
  }

  /**
   * Builds TextProductRequest to get the basic National Digital Forecast Database (NDFD) hourly forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param startHour A Date specifying first requested hour. Not sent if null. Note: minutes are ignored.
   * @param maxHours Maximum number of hours to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<HourlyForecastArray> getNDFDHourly(LatLng coordinate, Date startHour, int maxHours) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    if (maxHours > 0) parameters.put("hours", maxHours);
    if (startHour != null) parameters.put("utc", getTimeDateFormat(startHour));

    return new TextProductRequest<>("reports/ndfd/hourly.json", parameters, new HourlyForecastParser());
  }

  // endregion

  // region TextProductRequest &lt;DailyForecast&gt; getPointForecastBasic Methods

  /**
   * Builds TextProductRequest to get the basic Point Forecast daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param day A Date specifying the day of the forecast to return. Note: times are ignored.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecast> getPointForecastBasic(LatLng coordinate, Date day) {
    return getPointForecastBasic(coordinate, day, null);
  }

  /**
   * Builds TextProductRequest to get the basic Point Forecast daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param day A Date specifying the day of the forecast to return. Note: times are ignored.
   * @param textLanguage Language of the text data in the response. Not sent if empty.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecast> getPointForecastBasic(LatLng coordinate, Date day,  String textLanguage) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
    Preconditions.checkNotNull(day, "date cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    parameters.put("utc", getDayDateFormat(day));
    if (!TextUtils.isEmpty(textLanguage)) parameters.put("text_language", textLanguage);

    return new TextProductRequest<>("reports/pointforecast/basic.json", parameters, new DailyForecastParser());
  }

  // endregion

  // region TextProductRequest &lt;DailyForecastArray&gt; getPointForecastBasic Methods

  /**
   * Builds TextProductRequest to get the basic Point Forecast daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getPointForecastBasic(LatLng coordinate, int maxDays) {
    return getPointForecastBasic(coordinate, null, maxDays, null);
  }

  /**
   * Builds TextProductRequest to get the basic Point Forecast daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param startDay A Date specifying the first day of the forecast to return. Not sent if null. Note: times are ignored.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getPointForecastBasic(LatLng coordinate, Date startDay,  int maxDays) {
    return getPointForecastBasic(coordinate, startDay, maxDays, null);
  }

  /**
   * Builds TextProductRequest to get the basic Point Forecast daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param startDay A Date specifying the first day of the forecast to return. Not sent if null. Note: times are ignored.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @param textLanguage Language of the text data in the response. Not sent if empty.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getPointForecastBasic(LatLng coordinate, Date startDay, int maxDays, String textLanguage) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    if (maxDays > 0) parameters.put("days", maxDays);
    if (startDay != null) parameters.put("utc", getDayDateFormat(startDay));
    if (!TextUtils.isEmpty(textLanguage)) parameters.put("text_language", textLanguage);

    return new TextProductRequest<>("reports/pointforecast/basic.json", parameters, new DailyForecastParser());
  }

  // endregion

  // region TextProductRequest &lt;HourlyForecast&gt; getPointForecastHourly Methods

  /**
   * Builds TextProductRequest to get the basic Point Forecast hourly forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param hour A Date specifying the hour of the forecast to return
   * @return TextProductRequest
   */
  public TextProductRequest<HourlyForecast> getPointForecastHourly(LatLng coordinate, Date hour) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
    Preconditions.checkNotNull(hour, "time cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    parameters.put("utc", getTimeDateFormat(hour));

    return new TextProductRequest<>("reports/pointforecast/hourly.json", parameters, new HourlyForecastParser());
  }

  /**
   * Builds TextProductRequest to get the basic Point Forecast hourly forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param maxHours Maximum number of hours to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<HourlyForecastArray> getPointForecastHourly(LatLng coordinate, int maxHours) {
    return getPointForecastHourly(coordinate, null, maxHours);
  }

  /**
   * Builds TextProductRequest to get the basic Point Forecast hourly forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param startHour A Date specifying first requested hour. Not sent if null. Note: minutes are ignored.
   * @param maxHours Maximum number of hours to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<HourlyForecastArray> getPointForecastHourly(LatLng coordinate, Date startHour, int maxHours) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    if (maxHours > 0) parameters.put("hours", maxHours);
    if (startHour != null) parameters.put("utc", getTimeDateFormat(startHour));

    return new TextProductRequest<>("reports/pointforecast/hourly.json", parameters, new HourlyForecastParser());
  }

  // endregion

  // region TextProductRequest &lt;DailyForecast&gt; getUDFDBasic Methods

  /**
   * Builds TextProductRequest to get the basic UDFD daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param day A Date specifying the day of the forecast to return. Note: times are ignored.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecast> getUDFDBasic(LatLng coordinate, Date day) {
    return getUDFDBasic(coordinate, day, null);
  }

  /**
   * Builds TextProductRequest to get the basic UDFD daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param day A Date specifying the day of the forecast to return. Note: times are ignored.
   * @param textLanguage Language of the text data in the response. Not sent if empty.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecast> getUDFDBasic(LatLng coordinate, Date day,  String textLanguage) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
    Preconditions.checkNotNull(day, "date cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    parameters.put("utc", getDayDateFormat(day));
    if (!TextUtils.isEmpty(textLanguage)) parameters.put("text_language", textLanguage);

    // The UDFD endpoints share the "udfd/ndfd" path; parameters match the NDFD daily methods.
    return new TextProductRequest<>("reports/udfd/ndfd/basic.json", parameters, new DailyForecastParser());
  }

  // endregion

  // region TextProductRequest &lt;DailyForecastArray&gt; getUDFDBasic Methods

  /**
   * Builds TextProductRequest to get the basic UDFD daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getUDFDBasic(LatLng coordinate, int maxDays) {
    return getUDFDBasic(coordinate, null, maxDays, null);
  }

  /**
   * Builds TextProductRequest to get the basic UDFD daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param startDay A Date specifying the first day of the forecast to return. Not sent if null. Note: times are ignored.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getUDFDBasic(LatLng coordinate, Date startDay,  int maxDays) {
    return getUDFDBasic(coordinate, startDay, maxDays, null);
  }

  /**
   * Builds TextProductRequest to get the basic UDFD daily forecast for a specified location.
   *
   * @param coordinate A LatLng containing the geographic coordinates of the request location.
   * @param startDay A Date specifying the first day of the forecast to return. Not sent if null. Note: times are ignored.
   * @param maxDays Maximum number of days to return. Not sent unless positive.
   * @param textLanguage Language of the text data in the response. Not sent if empty.
   * @return TextProductRequest
   */
  public TextProductRequest<DailyForecastArray> getUDFDBasic(LatLng coordinate, Date startDay, int maxDays, String textLanguage) {
    Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

    APIParameters parameters = new APIParameters();
    parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
    parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
    if (maxDays > 0) parameters.put("days", maxDays);
    if (startDay != null) parameters.put("utc", getDayDateFormat(startDay));
    if (!TextUtils.isEmpty(textLanguage)) parameters.put("text_language", textLanguage);

    return new TextProductRequest<>("reports/udfd/ndfd/basic.json", parameters, new DailyForecastParser());
  }

  // endregion
}
