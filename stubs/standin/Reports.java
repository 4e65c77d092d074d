// Stand-in for the weather API server, which cannot be had here: the report paths (observations,
// NWS alerts, geocoding, storm vectors, tropical, shear markers, point query) and the legend host, answered from
// the data set's "reports" (/standin/weather-data.json) and selected by the request's parameters.
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.WeatherServer.Fail;
import standin.WeatherServer.Request;
import standin.WeatherServer.Response;

/**
 * Items are kept in the API's own shape. A string like {@code now-90m} or {@code now+6h} is a time
 * relative to the request. Positions are [lon, lat] under {@code coordinates},
 * {@code station.coordinates} or {@code location.coordinates}; distances and radii are km, and
 * {@code max_age} is minutes (0: no limit).
 */
final class Reports {
    static final String LEGEND_HOST = "static.legendhost.example";
    /** The basins the tropical region "us" covers. */
    private static final List<String> US_BASINS = List.of("atlantic", "eastpacific", "centralpacific");
    private static final Pattern RELATIVE = Pattern.compile("now([+-]\\d+)([mh])");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter MILLIS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final double EARTH_KM = 6371;

    private final Map<String, Object> data;
    private final Map<String, Product> products;
    private final List<Object> bands;

    private Reports(Map<String, Object> data, Map<String, Product> products, List<Object> bands) {
        this.data = data;
        this.products = products;
        this.bands = bands;
    }

    static void register(WeatherServer s, Map<String, Object> data, Map<String, Product> products, List<Object> bands) {
        Reports r = new Reports(data, products, bands);
        for (String host : WeatherServer.API_HOSTS) {
            s.route(host, "GET", "reports/(metar|cwop|buoy|ship|earthquake|lightning|lsr)/(all|nearest|radius|region)", true,
                    q -> r.select(q.match().group(1), q.match().group(2), q));
            s.route(host, "GET", "reports/(metar|cwop|buoy)/station/([^/]+)", true, r::station);
            s.route(host, "GET", "reports/alert/([^/]+)/point\\.json", true, r::alertsAt);
            s.route(host, "GET", "reports/alert/poly/region(?:\\.json)?", true, q -> r.select("alerts", "region", q));
            s.route(host, "GET", "reports/(city)/(nearest|name|shape)", true, r::cities);
            s.route(host, "GET", "reports/(geocode)/(city\\.json|zip|ipaddress)", true, r::cities);
            s.route(host, "GET", "(?:reports/)?stormvector/(?:(baron|nws)/)?(all\\.json|radius|region|station/([^/]+)\\.json)", true, r::stormVectors);
            s.route(host, "GET", "reports/tropical/(cone_forecast|tropical_history|hurricane_hunter|spaghetti_plot)/(?:([^/]+)/)?all\\.json", true, r::tropical);
            s.route(host, "GET", "reports/shear_markers/all", true, q -> r.select("shear_markers", "all", q));
            s.route(host, "GET", "point/([^/]+)/([^/]+)/([^/]+)", true, r::point);
        }
        s.route(LEGEND_HOST, "GET", "legends/([^/]+)/([^/]+)/legend\\.json", false, r::legend);
    }

    // ---- items ----

    /** The items of a kind as served now: times resolved, lightning times with milliseconds. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> items(String kind, long now) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<Object>) data.getOrDefault(kind, List.of()))
            out.add((Map<String, Object>) resolve(o, now, kind.equals("lightning")));
        return out;
    }

    static Object resolve(Object v, long now, boolean millis) {
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, x) -> out.put((String) k, resolve(x, now, millis)));
            return out;
        }
        if (v instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object x : l) out.add(resolve(x, now, millis));
            return out;
        }
        Matcher m = v instanceof String str ? RELATIVE.matcher(str) : null;
        if (m == null || !m.matches()) return v;
        long t = now + Long.parseLong(m.group(1)) * (m.group(2).equals("h") ? 3600 : 60);
        return (millis ? MILLIS : SECONDS).format(Instant.ofEpochSecond(t));
    }

    @SuppressWarnings("unchecked")
    static Object at(Object v, String... keys) {
        for (String k : keys) v = v instanceof Map ? ((Map<String, Object>) v).get(k) : null;
        return v;
    }

    /** {lat, lon} of an item, or null. */
    @SuppressWarnings("unchecked")
    static double[] position(Map<String, Object> item) {
        for (Object c : new Object[] {at(item, "coordinates"), at(item, "station", "coordinates"), at(item, "location", "coordinates")})
            if (c instanceof List<?> l && l.size() == 2 && l.get(0) instanceof Number)
                return new double[] {((Number) l.get(1)).doubleValue(), ((Number) l.get(0)).doubleValue()};
        return null;
    }

    /** The polygon of an alert or a shape, as {lat, lon} vertices. */
    static List<double[]> polygon(Object coordinates) {
        List<double[]> out = new ArrayList<>();
        for (Object p : (List<?>) coordinates) {
            List<?> l = (List<?>) p;
            out.add(new double[] {((Number) l.get(1)).doubleValue(), ((Number) l.get(0)).doubleValue()});
        }
        return out;
    }

    static boolean inside(List<double[]> poly, double lat, double lon) {
        boolean in = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            double[] a = poly.get(i), b = poly.get(j);
            if ((a[0] > lat) != (b[0] > lat) && lon < (b[1] - a[1]) * (lat - a[0]) / (b[0] - a[0]) + a[1]) in = !in;
        }
        return in;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_KM * Math.asin(Math.sqrt(h));
    }

    /** Epoch seconds of an item's issuetime (else its time), or null. */
    static Long time(Map<String, Object> item) {
        Object t = item.containsKey("issuetime") ? item.get("issuetime") : item.get("time");
        if (!(t instanceof String s)) return null;
        try {
            return Instant.parse(s).getEpochSecond();
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- parameters ----

    static double num(Request q, String name) {
        String v = q.params().get(name);
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            throw new Fail(400, "missing or bad " + name);
        }
    }

    static Long when(Request q, String name) {
        String v = q.params().get(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return Instant.parse(v).getEpochSecond();
        } catch (RuntimeException e) {
            throw new Fail(400, name + " must be an ISO-8601 UTC time");
        }
    }

    /** The filters every list takes: max_age (minutes), time_start, time_end, min_magnitude. */
    static Predicate<Map<String, Object>> filters(Request q, long now) {
        Long start = when(q, "time_start"), end = when(q, "time_end");
        Double maxAge = q.params().containsKey("max_age") ? num(q, "max_age") : null;
        Double minMag = q.params().containsKey("min_magnitude") ? num(q, "min_magnitude") : null;
        return item -> {
            Long t = time(item);
            if (maxAge != null && maxAge > 0 && (t == null || t < now - maxAge * 60)) return false;
            if (start != null && (t == null || t < start)) return false;
            if (end != null && (t == null || t > end)) return false;
            Object mag = at(item, "magnitude", "value");
            return minMag == null || (mag instanceof Number n && n.doubleValue() >= minMag);
        };
    }

    static boolean inRegion(Request q, double lat, double lon) {
        double n = num(q, "n_lat"), s = num(q, "s_lat"), w = num(q, "w_lon"), e = num(q, "e_lon");
        return lat <= n && lat >= s && (w <= e ? lon >= w && lon <= e : lon >= w || lon <= e);
    }

    /** Whether an item lies in the region asked: its position, or any vertex of its polygon. */
    static boolean itemInRegion(Request q, Map<String, Object> item) {
        Object poly = at(item, "geometry", "coordinates");
        if (poly != null) {
            for (double[] p : polygon(poly)) if (inRegion(q, p[0], p[1])) return true;
            return false;
        }
        double[] p = position(item);
        return p != null && inRegion(q, p[0], p[1]);
    }

    static Response data(Object value) {
        return Response.json(200, Map.of("data", value));
    }

    // ---- handlers ----

    /** all, region, radius (km around lat/lon) and nearest (one item, within within_radius km if given). */
    Response select(String kind, String mode, Request q) {
        long now = System.currentTimeMillis() / 1000;
        Predicate<Map<String, Object>> keep = filters(q, now);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items(kind, now)) {
            if (!keep.test(item)) continue;
            if (mode.equals("region") && !itemInRegion(q, item)) continue;
            out.add(item);
        }
        if (mode.equals("radius") || mode.equals("nearest")) {
            double lat = num(q, "lat"), lon = num(q, "lon");
            double limit = mode.equals("radius") ? num(q, "radius")
                    : q.params().containsKey("within_radius") ? num(q, "within_radius") : Double.MAX_VALUE;
            Map<Map<String, Object>, Double> distance = new IdentityHashMap<>();
            for (Map<String, Object> item : out) {
                double[] p = position(item);
                distance.put(item, p == null ? Double.MAX_VALUE : km(lat, lon, p[0], p[1]));
            }
            out.removeIf(item -> distance.get(item) > limit);
            out.sort(Comparator.comparingDouble(distance::get));
            if (mode.equals("nearest")) {
                if (out.isEmpty()) throw new Fail(404, "no " + kind + " within " + limit + " km");
                return data(out.get(0));
            }
        }
        return data(out);
    }

    /** {kind}/station/{id}: the newest report of that station. */
    Response station(Request q) {
        String kind = q.match().group(1), id = q.match().group(2);
        for (Map<String, Object> item : items(kind, System.currentTimeMillis() / 1000))
            if (id.equalsIgnoreCase(String.valueOf(at(item, "station", "id")))) return data(item);
        throw new Fail(404, "no " + kind + " station " + id);
    }

    /** alert/{type}/point.json: alerts in force whose polygon holds lat/lon; type "all..." or "poly" (every polygon alert) takes every code. */
    Response alertsAt(Request q) {
        String type = q.match().group(1);
        long now = System.currentTimeMillis() / 1000;
        double lat = num(q, "lat"), lon = num(q, "lon");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : items("alerts", now)) {
            Long end = a.get("valid_end") instanceof String s ? Instant.parse(s).getEpochSecond() : null;
            boolean kind = type.startsWith("all") || type.equals("poly") || type.equalsIgnoreCase((String) a.get("code"));
            if (kind && end != null && end > now && inside(polygon(at(a, "geometry", "coordinates")), lat, lon)) out.add(a);
        }
        return data(out);
    }

    /** city/nearest|name|shape and geocode/city.json|zip|ipaddress. */
    Response cities(Request q) {
        String mode = q.match().group(2);
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> all = items("cities", 0);
        switch (mode) {
            case "nearest" -> {
                double lat = num(q, "lat"), lon = num(q, "lon");
                all.sort(Comparator.comparingDouble(c -> km(lat, lon, position(c)[0], position(c)[1])));
                if (!all.isEmpty()) out.add(all.get(0));
            }
            case "name", "city.json" -> {
                String name = q.params().getOrDefault("name", ""), cc = q.params().get("country_code");
                for (Map<String, Object> c : all)
                    if (String.valueOf(c.get("city")).toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT))
                            && (cc == null || cc.equalsIgnoreCase(String.valueOf(at(c, "country", "code"))))) out.add(c);
            }
            case "shape" -> {
                String shape = q.params().getOrDefault("shape", "");
                // The SDK encodes the shape before its parameters are encoded, so it may come twice encoded.
                if (shape.contains("%")) shape = URLDecoder.decode(shape, StandardCharsets.UTF_8);
                List<Object> pts = new ArrayList<>();
                for (String pair : shape.split("\\|")) {
                    String[] ll = pair.split(",");
                    if (ll.length != 2) throw new Fail(400, "shape must be lon,lat|lon,lat|...");
                    pts.add(List.of(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])));
                }
                List<double[]> poly = polygon(pts);
                for (Map<String, Object> c : all) if (inside(poly, position(c)[0], position(c)[1])) out.add(c);
            }
            case "zip" -> {
                for (Map<String, Object> c : all)
                    if (c.get("zip") instanceof List<?> z && z.contains(q.params().get("zip"))) out.add(c);
            }
            default -> {  // ipaddress: the caller's own address
                for (Map<String, Object> c : all)
                    if (c.get("ip") instanceof List<?> nets && nets.stream().anyMatch(n -> inNet(q.remote(), (String) n))) out.add(c);
            }
        }
        return data(out);
    }

    /** Whether an IPv4 address lies in a CIDR block a.b.c.d/n. */
    static boolean inNet(String address, String cidr) {
        String[] net = cidr.split("/");
        long a = ipv4(address), n = ipv4(net[0]);
        int bits = Integer.parseInt(net[1]);
        long mask = bits == 0 ? 0 : (0xFFFFFFFFL << (32 - bits)) & 0xFFFFFFFFL;
        return a >= 0 && (a & mask) == (n & mask);
    }

    static long ipv4(String s) {
        String[] p = s.split("\\.");
        if (p.length != 4) return -1;
        long v = 0;
        for (String x : p) v = v << 8 | Integer.parseInt(x);
        return v;
    }

    /** stormvector/[baron|nws/]all.json|radius|region|station/{radar}.json */
    Response stormVectors(Request q) {
        String source = q.match().group(1), what = q.match().group(2), radar = q.match().group(3);
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : items("stormvectors", now)) {
            double[] p = position(v);
            if (source != null && !source.equalsIgnoreCase((String) v.get("source"))) continue;
            if (what.equals("radius") && km(num(q, "lat"), num(q, "lon"), p[0], p[1]) > num(q, "radius")) continue;
            if (what.equals("region") && !inRegion(q, p[0], p[1])) continue;
            if (radar != null && !radar.equalsIgnoreCase((String) v.get("station"))) continue;
            out.add(v);
        }
        return data(out);
    }

    /** tropical/{product}/[{basin}/]all.json, filtered by max_age. */
    Response tropical(Request q) {
        String product = q.match().group(1), basin = q.match().group(2);
        long now = System.currentTimeMillis() / 1000;
        Predicate<Map<String, Object>> keep = filters(q, now);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items(product, now))
            if (keep.test(item) && (basin == null || basin.equalsIgnoreCase((String) item.get("basin"))
                    || basin.equalsIgnoreCase("us") && US_BASINS.contains(item.get("basin")))) out.add(item);
        return data(out);
    }

    /** point/{code}/{config}/{time}?lat&lon[&valid_time]: the product's dBZ there, or a text when no echo. */
    Response point(Request q) {
        Product p = products.get(q.match().group(1) + "/" + q.match().group(2));
        if (p == null) throw new Fail(404, "unknown product " + q.match().group(1) + "/" + q.match().group(2));
        long now = System.currentTimeMillis() / 1000;
        String valid = q.params().get("valid_time");
        Long t = Product.parse(valid != null && p.forecast ? valid : q.match().group(3));
        if (t == null || !p.times(now).contains(t)) throw new Fail(404, "no instance " + q.match().group(3) + " of " + p.code);
        double dbz = p.dbz(t, now, num(q, "lat"), num(q, "lon"));
        return Response.json(200, dbz == Double.NEGATIVE_INFINITY ? Map.of("text", "No echo")
                : WeatherServer.ordered("value", Math.round(dbz * 10) / 10.0, "units", "dBZ"));
    }

    /** legends/{code}/{config}/legend.json: one palette of the colour bands, RGBA colour and lowest dBZ. */
    @SuppressWarnings("unchecked")
    Response legend(Request q) {
        if (!products.containsKey(q.match().group(1) + "/" + q.match().group(2)))
            throw new Fail(404, "no legend for " + q.match().group(1) + "/" + q.match().group(2));
        List<Object> entries = new ArrayList<>();
        for (Object o : bands) {
            Map<String, Object> b = (Map<String, Object>) o;
            String argb = (String) b.get("argb");
            entries.add(WeatherServer.ordered("color", "#" + argb.substring(2) + argb.substring(0, 2),
                    "value", String.valueOf(Math.round(Product.num(b, "min_dbz", 0)))));
        }
        return Response.json(200, Map.of("palettes", List.of(Map.of("entries", entries))));
    }
}
