/*
 * Drives the public forecast, aviation, marine, astronomy and geocode calls after one sign-in. It
 * checks counts, ordering, time alignment and the values expected for fixed places and dates. Each
 * request's executeAsync is passed to StandIn.await, which blocks until the result arrives. Two
 * tests make no request: the FlightCategoryHelper boundaries, and parsers returning null for items
 * without required fields.
 */
package com.bradanor.velocityweather.Core.Methods;

import static com.bradanor.velocityweather.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.Aviation.AirSigMet;
import com.bradanor.velocityweather.Core.Models.Aviation.AirSigMetArray;
import com.bradanor.velocityweather.Core.Models.Aviation.AircraftReportsArray;
import com.bradanor.velocityweather.Core.Models.Aviation.AirportsArray;
import com.bradanor.velocityweather.Core.Models.Aviation.NOTAMStation;
import com.bradanor.velocityweather.Core.Models.Aviation.SIGWXArray;
import com.bradanor.velocityweather.Core.Models.Aviation.TAF;
import com.bradanor.velocityweather.Core.Models.Aviation.TFRArray;
import com.bradanor.velocityweather.Core.Models.Aviation.WindsAndTemperaturesAloft;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecastArray;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecastArray;
import com.bradanor.velocityweather.Core.Models.MarineZone.MarineForecastArray;
import com.bradanor.velocityweather.Core.Models.MarineZone.MarineZoneArray;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Parsers.Aviation.TAFParser;
import com.bradanor.velocityweather.Core.Parsers.Forecasts.DailyForecastParser;
import com.bradanor.velocityweather.Core.Parsers.Forecasts.HourlyForecastParser;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.StandIn;
import com.bradanor.velocityweather.Utilities.FlightCategoryHelper;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.Date;

/**
 * The forecast, aviation, marine and astronomy groups answer through their own public calls what
 * the stand-in computed or selected for the request.
 */
@RunWith(RobolectricTestRunner.class)
public class APIForecastsTest {
    /**
     * Oklahoma City, used as the point for forecasts, aviation queries and the sun and UTC-offset
     * checks.
     */
    static final LatLng OKC = new LatLng(35.47, -97.52);

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    /**
     * Instant.parse needs a full ISO-8601 instant such as 2024-07-20T00:00:00Z, and the result is
     * in UTC whatever the device's time zone.
     */
    static Date utc(String iso) {
        return Date.from(Instant.parse(iso));
    }

    @Test
    public void pointForecastsGiveTheDaysAndHoursAskedFromTheNearestPlacesClimate() throws Exception {
        // Five days are asked from the given UTC midnight. Each day must show the 12-degree spread
        // within 0.11, and a daytime temperature above that night's.
        DailyForecastArray days = await(VelocityWeatherAPI.pointForecast().getPointForecastBasic(OKC, utc("2024-07-20T00:00:00Z"), 5)::executeAsync);
        assertEquals(5, days.size());
        for (DailyForecast day : days) {
            // Oklahoma City's daily range is 12 C, and July sits near the top of its yearly swing.
            assertEquals(12, day.temperatureMax.getSourceValue() - day.temperatureMin.getSourceValue(), 0.11);
            assertTrue(day.temperatureMax.getSourceValue() > 30);
            assertTrue(day.daytimeForecast.temperature.getSourceValue() > day.nighttimeForecast.temperature.getSourceValue());
        }
        // The first daytime period is expected to begin at 20:00 UTC on the date asked, which is
        // 15:00 local at the UTC−5 offset the geocode check below expects for July.
        assertEquals(utc("2024-07-20T20:00:00Z"), days.get(0).daytimeForecast.validBegin);
        // Asking the NDFD call for 40 days is expected to yield only 15 items.
        assertEquals(15, await(VelocityWeatherAPI.pointForecast().getNDFDBasic(OKC, 40)::executeAsync).size());

        // Without a count the call returns one DailyForecast rather than an array, and mid-January
        // gives a maximum under 15.
        DailyForecast one = await(VelocityWeatherAPI.pointForecast().getPointForecastBasic(OKC, utc("2024-01-15T00:00:00Z"))::executeAsync);
        assertTrue(one.temperatureMax.getSourceValue() < 15);

        // The start of 06:40 is expected to fall back to the whole hour. The first item begins at
        // 06:00 and the thirtieth 29 hours later, at 11:00 the next day.
        HourlyForecastArray hours = await(VelocityWeatherAPI.pointForecast().getPointForecastHourly(OKC, utc("2024-07-20T06:40:00Z"), 30)::executeAsync);
        assertEquals(30, hours.size());
        assertEquals(utc("2024-07-20T06:00:00Z"), hours.get(0).validBegin);
        assertEquals(utc("2024-07-21T11:00:00Z"), hours.get(29).validBegin);
        // A count of 0 for the BGFS call is expected to give 24 hours.
        assertEquals(24, await(VelocityWeatherAPI.pointForecast().getBGFSHourly(OKC, 0)::executeAsync).size());
    }

    @Test
    public void aviationReportsAreSelectedByStationPointAndRadius() throws Exception {
        APIAviation aviation = new APIAviation();
        // The station's TAF has two periods: the second is a temporary change, and the first
        // carries a gust of 25.
        TAF taf = await(aviation.getTAF("KOKC")::executeAsync);
        assertEquals(2, taf.forecasts.size());
        // 6 miles under a 25,000 ft ceiling; then a thunderstorm: 3 miles under broken cloud at 800 ft.
        assertEquals(Condition.VFR, taf.forecasts.get(0).flightCategory);
        assertEquals(Condition.IFR, taf.forecasts.get(1).flightCategory);
        assertEquals(TAF.Forecast.TEMPORARY, taf.forecasts.get(1).changeIndicatorValue);
        assertEquals(25f, taf.forecasts.get(0).windGust, 0);

        // Two airports are expected within radius 20 of this point, with KOKC first and its IATA
        // code filled in.
        AirportsArray airports = await(aviation.getAirports(new LatLng(35.45, -97.6), 20)::executeAsync);
        assertEquals(2, airports.size());
        assertEquals("KOKC", airports.get(0).identifier);
        assertEquals("OKC", airports.get(0).iata);

        // The epoch is passed as the date argument. One TFR is expected, and its first polygon has
        // four points.
        TFRArray tfrs = await(aviation.getTFRs(new LatLng(35.5, -97.5), new Date(0))::executeAsync);
        assertEquals(1, tfrs.size());
        assertEquals(4, tfrs.get(0).polygons.get(0).size());
        // One volcanic eruption with a single forecast is expected for this point, and the DFW
        // area forecast is named Southern Plains.
        assertEquals(1, await(aviation.getVolcanicEruptions(new LatLng(19.0, -98.5), new Date(0))::executeAsync).get(0).forecasts.size());
        assertEquals("Southern Plains", await(aviation.getAreaForecast("DFW")::executeAsync).name);
    }

    @Test
    public void advisoriesPilotReportsNotamsChartsAndWindsAloftAreSelectedByPointRadiusRegionAndStation() throws Exception {
        APIAviation aviation = new APIAviation();
        // A bounding box given by its north-west and south-east corners, used by the
        // aircraft-report and NOTAM box queries.
        LatLng northWest = new LatLng(37, -100), southEast = new LatLng(34, -94);
        // Without arguments all domestic reports come back, which is two. At OKC only one applies,
        // a convective SIGMET.
        assertEquals(2, await(aviation.getAirSigMetDomesticReports()::executeAsync).size());
        AirSigMetArray here = await(aviation.getAirSigMetDomesticReports(OKC, new Date(0))::executeAsync);
        assertEquals(1, here.size());
        assertEquals(AirSigMet.SIGMET, here.get(0).type);
        assertEquals(AirSigMet.CONVECTIVE, here.get(0).hazardType);
        // International reports follow the same pattern: two in all, and the point query returns
        // one whose first entry is for LFFF.
        assertEquals(2, await(aviation.getAirSigMetInternationalReports()::executeAsync).size());
        assertEquals("LFFF", await(aviation.getAirSigMetInternationalReports(new LatLng(48.86, 2.35), new Date(0))::executeAsync).get(0).icaoId);

        // Pilot reports: three in all, one within radius 50 of OKC at flight level 80, and two
        // inside the box.
        assertEquals(3, await(aviation.getAircraftReports()::executeAsync).size());
        AircraftReportsArray nearOkc = await(aviation.getAircraftReports(OKC, 50)::executeAsync);
        assertEquals(1, nearOkc.size());
        assertEquals(80, nearOkc.get(0).flightLevel);
        assertEquals(2, await(aviation.getAircraftReports(northWest, southEast)::executeAsync).size());

        // NOTAMs: two for KOKC, three in all, and two each for the radius-30 query and the box
        // query.
        NOTAMStation okc = await(aviation.getNOTAMStation("KOKC")::executeAsync);
        assertEquals(2, okc.notams.size());
        assertEquals(3, await(aviation.getNOTAMs()::executeAsync).size());
        assertEquals(2, await(aviation.getNOTAMs(OKC, 30)::executeAsync).size());
        assertEquals(2, await(aviation.getNOTAMs(northWest, southEast)::executeAsync).size());

        // The first significant-weather chart is from KWBC and covers two flight levels.
        SIGWXArray charts = await(aviation.getSIGWXs()::executeAsync);
        assertEquals("KWBC", charts.get(0).icaoCode);
        assertEquals(2, charts.get(0).flightLevels.size());

        WindsAndTemperaturesAloft.Forecast winds = await(aviation.getWindsAndTemperaturesAlofts()::executeAsync).get(0).forecasts.get(0);
        // Each winds-aloft period spans six hours, which is 6 × 3600 × 1000 = 21,600,000 ms.
        assertEquals(6 * 3600 * 1000, winds.validEnd.getTime() - winds.validBegin.getTime());
    }

    @Test
    public void marineForecastsNearAPointAndZonesOfAnOffice() throws Exception {
        APIMarineZone marine = new APIMarineZone();
        // The point query is expected to match exactly one marine zone, GMZ335, whose first period
        // is titled Tonight.
        MarineForecastArray forecasts = await(marine.getUSMarineForecasts(new LatLng(29.3, -94.8))::executeAsync);
        assertEquals(1, forecasts.size());
        assertEquals("GMZ335", forecasts.get(0).zoneId);
        assertEquals("Tonight", forecasts.get(0).forecasts.get(0).period);

        // Zones by office: a single entry for OKX holding two zones.
        MarineZoneArray zones = await(marine.getUSMarineZones("OKX")::executeAsync);
        assertEquals(1, zones.size());
        assertEquals(2, zones.get(0).zones.size());
    }

    @Test
    public void sunMoonAndUtcOffsetFollowTheDateAndPlace() throws Exception {
        SunEvents june = await(VelocityWeatherAPI.astronomy().getSunEvents(utc("2024-06-21T12:00:00Z"), OKC)::executeAsync);
        assertEquals("Regular", june.type);
        // Sunrise at Oklahoma City on the solstice is about 06:20 CDT.
        assertEquals(utc("2024-06-21T11:20:00Z").getTime(), june.riseTime.getTime(), 10 * 60 * 1000);
        // Dawn comes before sunrise and sunset before dusk, so the twilight times bracket the day.
        assertTrue(june.dawnTime.before(june.riseTime) && june.setTime.before(june.duskTime));
        // At 80° north on the June solstice the sun does not set, so the type is "Polar day" and
        // the rise time is null.
        SunEvents arctic = await(VelocityWeatherAPI.astronomy().getSunEvents(utc("2024-06-21T12:00:00Z"), new LatLng(80, 15))::executeAsync);
        assertEquals("Polar day", arctic.type);
        assertNull(arctic.riseTime);

        // Moon phases on two April dates: a new moon on the 8th and a full moon on the 24th.
        assertEquals("New moon", await(VelocityWeatherAPI.astronomy().getMoonPhase(utc("2024-04-08T18:00:00Z"))::executeAsync).type);
        assertEquals("Full moon", await(VelocityWeatherAPI.astronomy().getMoonPhase(utc("2024-04-24T00:00:00Z"))::executeAsync).type);

        // The expected offset is −5 hours, which is −18,000,000 ms, read at the same July instant.
        assertEquals(-5 * 3600 * 1000, await(VelocityWeatherAPI.geocode().getUTCOffset(OKC, utc("2024-07-01T00:00:00Z"))::executeAsync).timeZone.getOffset(utc("2024-07-01T00:00:00Z").getTime()));
    }

    @Test
    public void flightCategoryBoundaries() {
        // A first argument of 0.9 gives LIFR, 1 gives IFR, 5 is still MVFR and 5.1 is VFR. A
        // second argument of 4 gives LIFR, 9 IFR, 10 and 30 MVFR and 31 VFR. The worse of the two
        // decides, so (10, 4) is LIFR. A zero is not treated as low: (1, 0) and (0, 9) are both
        // IFR.
        assertEquals(Condition.LIFR, FlightCategoryHelper.getFlightCategory(0.9, 0));
        assertEquals(Condition.IFR, FlightCategoryHelper.getFlightCategory(1, 0));
        assertEquals(Condition.IFR, FlightCategoryHelper.getFlightCategory(0, 9));
        assertEquals(Condition.MVFR, FlightCategoryHelper.getFlightCategory(3, 10));
        assertEquals(Condition.MVFR, FlightCategoryHelper.getFlightCategory(5, 30));
        assertEquals(Condition.VFR, FlightCategoryHelper.getFlightCategory(5.1, 31));
        assertEquals(Condition.LIFR, FlightCategoryHelper.getFlightCategory(10, 4));
    }

    @Test
    public void itemsWithoutTheirRequiredFieldsAreDropped() throws Exception {
        // A daily item without a maximum temperature is dropped whole.
        assertNull(new DailyForecastParser().parseDataItem(new JSONObject("{\"temperature\":{\"min\":3,\"units\":\"C\"}}")));
        // A daytime block without a temperature is dropped, but the day itself is kept.
        DailyForecast day = new DailyForecastParser().parseDataItem(new JSONObject(
                "{\"temperature\":{\"min\":3,\"max\":9,\"units\":\"C\"},\"daytime\":{\"text\":\"no temperature\"}}"));
        assertNull(day.daytimeForecast);
        // An hourly item needs a temperature value and a TAF needs more than a station location;
        // otherwise each parser returns null.
        assertNull(new HourlyForecastParser().parseDataItem(new JSONObject("{\"temperature\":{\"units\":\"C\"}}")));
        assertNull(new TAFParser().parseDataItem(new JSONObject("{\"station\":{\"coordinates\":[-97,35]}}")));
    }
}
