/*
 * Checks when parsers drop malformed items, the error raised when a request's parser finds no
 * data, UTC date parsing and formatting, and DataValue unit conversion. DataValue picks metric or
 * imperial output from the static SDKConfiguration.measurementSystem. One test switches that field
 * to Metric, so the @After method sets it back to Imperial for the next test.
 */
package com.bradanor.velocityweather.Core.Parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Methods.APIBase;
import com.bradanor.velocityweather.Core.Models.NWS.AlertPolygonArray;
import com.bradanor.velocityweather.Core.Models.Observation.ConditionArray;
import com.bradanor.velocityweather.Core.Models.Observation.EarthquakeArray;
import com.bradanor.velocityweather.Core.Parsers.NWSAlerts.PolyAlertParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.ConditionParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.EarthquakeParser;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ParsingRulesTest {

    @After
    public void imperial() {
        SDKConfiguration.measurementSystem = SDKConfiguration.Measurement.Imperial;
    }

    @Test
    public void itemsMissingRequiredKeysGiveNoItem() throws Exception {
        // Only the first element survives: the second has no temperature, the third has a
        // temperature without a value, and 7 is not an object.
        ConditionArray conditions = new ConditionParser().parse(new JSONArray(
                "[{\"temperature\": {\"value\": 20, \"units\": \"C\"}}, {\"pressure\": {\"value\": 1000}},"
                        + " {\"temperature\": {\"units\": \"C\"}}, 7]"));
        assertEquals(1, conditions.size());

        // Item b is dropped for an unparseable issue time and item c for lacking a magnitude.
        EarthquakeArray quakes = new EarthquakeParser().parse(new JSONArray(
                "[{\"id\": \"a\", \"coordinates\": [1, 2], \"magnitude\": {\"value\": 3, \"units\": \"Mw\"}, \"issuetime\": \"2020-01-01T00:00:00Z\"},"
                        + " {\"id\": \"b\", \"coordinates\": [1, 2], \"magnitude\": {\"value\": 3, \"units\": \"Mw\"}, \"issuetime\": \"yesterday\"},"
                        + " {\"id\": \"c\", \"coordinates\": [1, 2], \"issuetime\": \"2020-01-01T00:00:00Z\"}]"));
        assertEquals(1, quakes.size());
        // Coordinates arrive as [longitude, latitude], so [1, 2] becomes LatLng(2, 1).
        assertEquals(new LatLng(2, 1), quakes.get(0).coordinate);

        // Two points cannot enclose an area.
        AlertPolygonArray polygons = new PolyAlertParser().parse(new JSONArray(
                "[{\"code\": \"TO.W\", \"type\": \"t\", \"text\": \"x\", \"valid_end\": \"2020-01-01T00:00:00Z\","
                        + " \"geometry\": {\"coordinates\": [[0, 0], [1, 1]]}}]"));
        assertEquals(0, polygons.size());
    }

    @Test
    public void emptyDataIsAnError() throws Exception {
        // Signs in first, since this is the only test here that makes a request.
        StandIn.signIn();
        // No strikes are expected in this box. The empty result reaches onError as an Error, and
        // StandIn.await throws it so assertThrows can catch it.
        Error error = assertThrows(Error.class, () -> StandIn.await(VelocityWeatherAPI.observation()
                .getLightningStrikes(new LatLng(10, -40), new LatLng(5, -30))::executeAsync));
        assertEquals("parser has returned null", error.getMessage());
    }

    @Test
    public void datesAreUtcInBothDirections() throws Exception {
        Date date = new ConditionParser().getBaronDateParse("2020-01-02T03:04:05Z");
        // 1577934245000 ms after the epoch is exactly 2020-01-02T03:04:05Z, so parsing reads UTC
        // and formatting gives the same text back.
        assertEquals(1577934245000L, date.getTime());
        assertEquals("2020-01-02T03:04:05Z", APIBase.getBaronDateFormat(date));
        // A string without the T, the seconds and the Z, or a null, throws ParseException rather
        // than returning null.
        assertThrows(ParseException.class, () -> new ConditionParser().getBaronDateParse("2020-01-02 03:04"));
        assertThrows(ParseException.class, () -> new ConditionParser().getBaronDateParse(null));
    }

    @Test
    public void dataValuesConvertToTheMeasurementSystemInUse() {
        DataValue temperature = DataValue.build(20, "C");
        // Each getValue and getDescription call names a metric unit and an imperial unit and picks
        // one by the measurement system. Under Imperial, 20 C becomes 20 × 9/5 + 32 = 68 F.
        assertEquals(68, temperature.getValue(Units.Celsius, Units.Fahrenheit), 1e-9);
        assertEquals("68 F", temperature.getDescription(Units.Celsius, Units.Fahrenheit));
        DataValue visibility = DataValue.build(16093.44, "m");
        // 16093.44 m is exactly 10 miles, and 1013.25 hPa is about 29.92 inHg.
        assertEquals("10 mi", visibility.getDescription(Units.Kilometer, Units.Mile));
        assertEquals(29.92, DataValue.build(1013.25, "hPa").getValue(Units.Hectopascal, Units.InchMercury), 0.01);

        SDKConfiguration.measurementSystem = SDKConfiguration.Measurement.Metric;
        // Under Metric the same 16093.44 m reads 16.1 km, and 36 km/h is 36 / 3.6 = 10 m/s.
        assertEquals("16.1 km", visibility.getDescription(Units.Kilometer, Units.Mile));
        assertEquals(10, DataValue.build(36, "km/h").getValue(Units.MeterPerSecond, Units.MilePerHour), 1e-9);
        // Units that are unknown, or of another kind, leave the value as sent.
        assertEquals("40 dBZ", DataValue.build(40, "dBZ").getDescription(Units.Kilometer, Units.Mile));
        assertEquals(3, DataValue.build(3, "C").getValue(Units.Kilometer, Units.Mile), 1e-9);
        // NaN builds no DataValue, while missing units still build one.
        assertNull(DataValue.build(Double.NaN, "C"));
        assertNotNull(DataValue.build(0, null));
    }
}
