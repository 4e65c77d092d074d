// Stand-in for the weather API server: point forecasts (bgfs, ndfd, pointforecast, udfd; daily and
// hourly), aviation reports (airport, area forecasts, TAF, TFR, volcanic eruption, winds aloft,
// AIRMET/SIGMET, PIREP, NOTAM, SIGWX),
// US marine forecasts and zones, UTC offsets and the sun's and moon's events, from
// /standin/forecast-data.json and computed for the point and times asked.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.WeatherServer.Fail;
import standin.WeatherServer.Request;
import standin.WeatherServer.Response;

/**
 * A forecast is made from the climate of the place nearest the point (mean temperature, its yearly
 * swing and daily range, precipitation pattern, wind) for each day or hour asked. Days default to 7
 * (at most 15), hours to 24 (at most 240); a request with {@code utc} and no count answers one item.
 */
final class Forecasts {
    static final int DEFAULT_DAYS = 7, MAX_DAYS = 15, DEFAULT_HOURS = 24, MAX_HOURS = 240;
    private static final double SYNODIC_MONTH = 29.530588853;
    private static final long NEW_MOON_2000 = 947182440;   // 2000-01-06T18:14Z
    private static final String[] PHASES = {"new_moon", "waxing_crescent", "first_quarter", "waxing_gibbous",
            "full_moon", "waning_gibbous", "last_quarter", "waning_crescent"};
    private static final Pattern RELATIVE = Pattern.compile("now([+-]\\d+)([mh])");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    private final Map<String, Object> data;

    private Forecasts(Map<String, Object> data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    static void register(WeatherServer s) {
        Map<String, Object> data;
        try (InputStream in = Forecasts.class.getResourceAsStream("/standin/forecast-data.json")) {
            if (in == null) throw new IOException("/standin/forecast-data.json is not on the classpath");
            data = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Forecasts f = new Forecasts(data);
        for (String host : WeatherServer.API_HOSTS) {
            s.route(host, "GET", "reports/(?:bgfs|ndfd|pointforecast|udfd/ndfd)/basic\\.json", true, f::daily);
            s.route(host, "GET", "reports/(?:bgfs|ndfd|pointforecast)/hourly\\.json", true, f::hourly);
            s.route(host, "GET", "reports/(airport|taf|area_forecasts|notam)/station/([^/]+)", true, f::station);
            s.route(host, "GET", "reports/(airport|taf|tfr|volcanic_eruption|area_forecasts|winds_and_temperatures_aloft|airsigmet|airmets_and_sigmets|aircraft_report|notam|sigwx_chart)/(all|radius|region|point)", true,
                    q -> f.select(q.match().group(1), q.match().group(2), q));
            s.route(host, "GET", "reports/notams/region", true, q -> f.select("notam", "region", q));
            s.route(host, "GET", "reports/forecast/marine/us/(all|point)", true, q -> f.select("marine_forecasts", q.match().group(1), q));
            s.route(host, "GET", "reports/forecast/marine/us/zones/(all|id/([^/]+))", true, f::marineZones);
            s.route(host, "GET", "reports/utcoffset/datetime", true, f::utcOffset);
            s.route(host, "GET", "reports/astronomy/sun\\.json", true, f::sun);
            s.route(host, "GET", "reports/astronomy/moon_phase\\.json", true, f::moonPhase);
        }
    }

    // ---- forecasts ----

    /** The place nearest lat/lon, whose climate makes the forecast. */
    @SuppressWarnings("unchecked")
    Map<String, Object> place(Request q) {
        double lat = Reports.num(q, "lat"), lon = Reports.num(q, "lon");
        Map<String, Object> best = null;
        double bestKm = Double.MAX_VALUE;
        for (Object o : (List<Object>) data.get("places")) {
            Map<String, Object> p = (Map<String, Object>) o;
            double[] at = Reports.position(p);
            double km = Reports.km(lat, lon, at[0], at[1]);
            if (km < bestKm) {
                best = p;
                bestKm = km;
            }
        }
        return best;
    }

    static double n(Map<String, Object> m, String key) {
        return ((Number) m.get(key)).doubleValue();
    }

    /** The day's mean temperature (C): the yearly mean plus its swing, warmest in late July north of the equator. */
    static double dayMean(Map<String, Object> place, LocalDate day) {
        double swing = n(place, "yearly_swing_c") * Math.sin(2 * Math.PI * (day.getDayOfYear() - 115) / 365.25);
        return n(place, "mean_c") + (Reports.position(place)[0] < 0 ? -swing : swing);
    }

    @SuppressWarnings("unchecked")
    static double precipitation(Map<String, Object> place, LocalDate day) {
        List<Object> pattern = (List<Object>) place.get("precipitation_pattern");
        return ((Number) pattern.get((int) Math.floorMod(day.toEpochDay(), pattern.size()))).doubleValue();
    }

    static Map<String, Object> value(double v, String units) {
        return WeatherServer.ordered("value", Math.round(v * 10) / 10.0, "units", units);
    }

    static Map<String, Object> weather(double precipitation) {
        return precipitation >= 60 ? WeatherServer.ordered("value", "R", "text", "Rain")
                : precipitation >= 30 ? WeatherServer.ordered("value", "CR", "text", "Chance of rain")
                : WeatherServer.ordered("value", "C", "text", "Clear");
    }

    /** The conditions at one instant: temperature on the day's curve, lowest at 03 and highest at 15 local time. */
    Map<String, Object> conditions(Map<String, Object> place, Instant t) {
        ZoneId zone = ZoneId.of((String) place.get("tz_name"));
        LocalDate day = t.atZone(zone).toLocalDate();
        double hour = t.atZone(zone).getHour();
        double temp = dayMean(place, day) + n(place, "daily_range_c") / 2 * Math.sin(2 * Math.PI * (hour - 9) / 24);
        double precip = precipitation(place, day);
        Map<String, Object> temperature = WeatherServer.ordered("value", Math.round(temp * 10) / 10.0,
                "dew_point", Math.round((temp - n(place, "dew_point_depression_c")) * 10) / 10.0, "units", "C");
        return WeatherServer.ordered(
                "valid_begin", SECONDS.format(t),
                "daylight", hour >= 6 && hour < 20,
                "temperature", temperature,
                "cloud_cover", WeatherServer.ordered("value", precip, "units", "%", "text", precip >= 30 ? "Cloudy" : "Clear"),
                "weather_code", weather(precip),
                "relative_humidity", value(Math.min(100, 40 + precip / 2), "%"),
                "precipitation", WeatherServer.ordered("probability", value(precip, "%")),
                "wind", WeatherServer.ordered("speed", n(place, "wind_kmh"), "dir", n(place, "wind_dir"), "speed_units", "km/h", "dir_units", "deg"),
                "pressure", value(1013 - precip / 5, "hPa"));
    }

    Response daily(Request q) {
        Map<String, Object> place = place(q);
        String utc = q.params().get("utc");
        LocalDate start = utc == null ? LocalDate.now(ZoneOffset.UTC) : LocalDate.parse(utc);
        boolean one = utc != null && !q.params().containsKey("days");
        int days = one ? 1 : Math.min(MAX_DAYS, q.params().containsKey("days") ? (int) Reports.num(q, "days") : DEFAULT_DAYS);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            LocalDate day = start.plusDays(i);
            double mean = dayMean(place, day), range = n(place, "daily_range_c");
            Instant noon = day.atTime(15, 0).atZone(ZoneId.of((String) place.get("tz_name"))).toInstant();
            Instant night = noon.plusSeconds(12 * 3600);
            Map<String, Object> daytime = conditions(place, noon), nighttime = conditions(place, night);
            daytime.put("valid_end", SECONDS.format(noon.plusSeconds(6 * 3600)));
            nighttime.put("valid_end", SECONDS.format(night.plusSeconds(12 * 3600)));
            out.add(WeatherServer.ordered(
                    "description", ((Map<?, ?>) daytime.get("weather_code")).get("text"),
                    "temperature", WeatherServer.ordered("min", Math.round((mean - range / 2) * 10) / 10.0,
                            "max", Math.round((mean + range / 2) * 10) / 10.0, "units", "C"),
                    "daytime", daytime, "nighttime", nighttime));
        }
        return Reports.data(one ? out.get(0) : out);
    }

    Response hourly(Request q) {
        Map<String, Object> place = place(q);
        String utc = q.params().get("utc");
        long start = utc == null ? System.currentTimeMillis() / 1000 / 3600 * 3600
                : Instant.parse(utc.replace("Z", ":00:00Z")).getEpochSecond();
        boolean one = utc != null && !q.params().containsKey("hours");
        int hours = one ? 1 : Math.min(MAX_HOURS, q.params().containsKey("hours") ? (int) Reports.num(q, "hours") : DEFAULT_HOURS);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < hours; i++) out.add(conditions(place, Instant.ofEpochSecond(start + i * 3600L)));
        return Reports.data(one ? out.get(0) : out);
    }

    // ---- reports ----

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> items(String kind) {
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<Object>) data.getOrDefault(kind, List.of())) out.add((Map<String, Object>) resolve(o, now));
        return out;
    }

    /** A string like now+6h becomes that time. */
    private static Object resolve(Object v, long now) {
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, x) -> out.put((String) k, resolve(x, now)));
            return out;
        }
        if (v instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object x : l) out.add(resolve(x, now));
            return out;
        }
        Matcher m = v instanceof String str ? RELATIVE.matcher(str) : null;
        if (m == null || !m.matches()) return v;
        return SECONDS.format(Instant.ofEpochSecond(now + Long.parseLong(m.group(1)) * (m.group(2).equals("h") ? 3600 : 60)));
    }

    /** The polygons of an item: its geometry's rings (an AIRMET's or SIGMET's geometry is one ring), or its observations' polygons. */
    @SuppressWarnings("unchecked")
    static List<List<double[]>> polygons(Map<String, Object> item) {
        List<List<double[]>> out = new ArrayList<>();
        if (Reports.at(item, "geometry", "coordinates") instanceof List<?> rings)
            for (Object ring : ((List<?>) rings.get(0)).get(0) instanceof Number ? List.of(rings) : rings) out.add(Reports.polygon(ring));
        if (item.get("observations") instanceof List<?> obs)
            for (Object o : obs) out.add(Reports.polygon(((Map<String, Object>) o).get("polygon")));
        return out;
    }

    /** all; radius (km) or nearest-first point (marine) around lat/lon; region; point: whose polygon holds lat/lon, issued since from. */
    Response select(String kind, String mode, Request q) {
        List<Map<String, Object>> out = new ArrayList<>();
        // The volcanic eruption query sends from to the hour (yyyy-MM-ddTHHZ), the others to the second.
        String f = q.params().get("from");
        Long from = f == null ? null : Instant.parse(f.matches(".*T\\d\\dZ") ? f.replace("Z", ":00:00Z") : f).getEpochSecond();
        for (Map<String, Object> item : items(kind)) {
            if (mode.equals("region") && !Reports.itemInRegion(q, item)) continue;
            if (mode.equals("point") && !kind.startsWith("marine")) {
                double lat = Reports.num(q, "lat"), lon = Reports.num(q, "lon");
                if (polygons(item).stream().noneMatch(p -> Reports.inside(p, lat, lon))) continue;
                Long t = Reports.time(item);
                if (from != null && t != null && t < from) continue;
            }
            out.add(item);
        }
        if (mode.equals("radius") || kind.startsWith("marine") && mode.equals("point")) {
            double lat = Reports.num(q, "lat"), lon = Reports.num(q, "lon");
            double limit = mode.equals("radius") ? Reports.num(q, "radius") : Double.MAX_VALUE;
            out.removeIf(item -> Reports.km(lat, lon, Reports.position(item)[0], Reports.position(item)[1]) > limit);
            out.sort(Comparator.comparingDouble(item -> Reports.km(lat, lon, Reports.position(item)[0], Reports.position(item)[1])));
            if (mode.equals("point")) out = out.subList(0, Math.min(1, out.size()));
        }
        return Reports.data(out);
    }

    /** {kind}/station/{id}: the item of that station (airport and area forecast ids, TAF and NOTAM station ids). */
    Response station(Request q) {
        String kind = q.match().group(1), id = q.match().group(2);
        for (Map<String, Object> item : items(kind))
            if (id.equalsIgnoreCase(String.valueOf(item.containsKey("id") ? item.get("id") : Reports.at(item, "station", "id"))))
                return Reports.data(item);
        throw new Fail(404, "no " + kind + " " + id);
    }

    Response marineZones(Request q) {
        String office = q.match().group(2);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items("marine_zones"))
            if (office == null || office.equalsIgnoreCase(String.valueOf(Reports.at(item, "nws_office", "id")))) out.add(item);
        return Reports.data(out);
    }

    // ---- time and sky ----

    Response utcOffset(Request q) {
        String zone = (String) place(q).get("tz_name");
        Long t = Reports.when(q, "utc");
        int seconds = ZoneId.of(zone).getRules().getOffset(Instant.ofEpochSecond(t == null ? System.currentTimeMillis() / 1000 : t)).getTotalSeconds();
        return Reports.data(WeatherServer.ordered("tz_name", zone, "utc_offset", seconds / 3600.0));
    }

    /** The sun's events of the UTC day of utc at lat/lon, by the sunrise equation. */
    Response sun(Request q) {
        double lat = Math.toRadians(Reports.num(q, "lat")), lon = Reports.num(q, "lon");
        Long t = Reports.when(q, "utc");
        long day = Math.floorDiv(t == null ? System.currentTimeMillis() / 1000 : t, 86400);
        double jStar = day - 10957 - lon / 360;                          // days since 2000-01-01T12Z at the local noon
        double m = Math.toRadians((357.5291 + 0.98560028 * jStar) % 360);
        double c = 1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m);
        double lambda = Math.toRadians((Math.toDegrees(m) + c + 282.9372) % 360);
        double transit = jStar + 0.0053 * Math.sin(m) - 0.0069 * Math.sin(2 * lambda);
        double decl = Math.asin(Math.sin(lambda) * Math.sin(Math.toRadians(23.4397)));
        double rise = hourAngle(lat, decl, -0.833), dawn = hourAngle(lat, decl, -6);
        Map<String, Object> sun = new LinkedHashMap<>();
        if (Double.isNaN(rise)) {
            boolean up = Math.sin(lat) * Math.sin(decl) > 0;
            sun.put("type", up ? "polar_day" : Double.isNaN(dawn) ? "polar_night" : "polar_twilight");
        } else {
            sun.put("type", "regular");
            sun.put("rise", at(transit - rise));
            sun.put("set", at(transit + rise));
        }
        sun.put("noon", at(transit));
        if (!Double.isNaN(dawn)) {
            sun.put("dawn", at(transit - dawn));
            sun.put("dusk", at(transit + dawn));
        }
        return Reports.data(Map.of("sun", sun));
    }

    /** Half the day's arc above the altitude, in days; NaN when the sun stays above or below it. */
    static double hourAngle(double lat, double decl, double altitude) {
        double cos = (Math.sin(Math.toRadians(altitude)) - Math.sin(lat) * Math.sin(decl)) / (Math.cos(lat) * Math.cos(decl));
        return cos < -1 || cos > 1 ? Double.NaN : Math.acos(cos) / (2 * Math.PI);
    }

    static String at(double daysSince2000Noon) {
        return SECONDS.format(Instant.ofEpochSecond(Math.round((daysSince2000Noon + 10957.5) * 86400)));
    }

    /** The phase of the moon's age at utc: eight phases, each centred on its point of the synodic month. */
    Response moonPhase(Request q) {
        Long t = Reports.when(q, "utc");
        double age = Math.floorMod((t == null ? System.currentTimeMillis() / 1000 : t) - NEW_MOON_2000, (long) (SYNODIC_MONTH * 86400)) / 86400.0;
        String phase = PHASES[(int) Math.floor(age / SYNODIC_MONTH * 8 + 0.5) % 8];
        return Reports.data(Map.of("moon", WeatherServer.ordered("phase", phase, "age", Math.round(age * 10) / 10.0)));
    }
}
