// Stand-in for the alert-subscriber service and its key exchange, which cannot be had here: shared
// keys for an app, subscribers with their locations and subscriptions, and the notices for them,
// computed from the alerts in /standin/subscribers.json whose areas hold a subscribed location.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.WeatherServer.Fail;
import standin.WeatherServer.Request;
import standin.WeatherServer.Response;

/**
 * Requests on the alerts host are signed: sig is the URL-safe Base64 of HMAC-SHA1(secret,
 * "GET\n/v2/{key}/{path}\nts={ts}"). The two errors the app recovers from answer 200 with an
 * error_code: 800103 for an unknown access key, 403101 for an unknown subscriber.
 */
public final class Subscribers {
    public static final String KEY_HOST = "api.velocityweather.com";
    public static final String ALERTS_HOST = "alerts-v2.velocityweather.com";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final Pattern RELATIVE = Pattern.compile("now([+-]\\d+)([mh])");

    private final WeatherServer server;
    private final Map<String, String> apps = new HashMap<>();
    private final List<Map<String, Object>> alertTypes = new ArrayList<>(), alerts = new ArrayList<>();
    private final Map<String, String> issued = new ConcurrentHashMap<>();               // key -> secret
    private final Map<String, Subscriber> subscribers = new ConcurrentHashMap<>();       // id -> subscriber

    static final class Subscriber {
        String key, status = "inactive";
        final Map<String, Map<String, Object>> locations = new LinkedHashMap<>();     // id -> location
        final Map<String, Set<String>> subscribed = new HashMap<>();                   // location id -> type ids
        final Map<String, double[]> points = new HashMap<>();                          // location id -> {lat, lon}
    }

    @SuppressWarnings("unchecked")
    static void register(WeatherServer s) {
        Subscribers sub = new Subscribers(s);
        try (InputStream in = Subscribers.class.getResourceAsStream("/standin/subscribers.json")) {
            Map<String, Object> data = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            ((Map<String, Object>) data.get("apps")).forEach((k, v) -> sub.apps.put(k, (String) v));
            for (Object o : (List<Object>) data.get("alert_types")) sub.alertTypes.add((Map<String, Object>) o);
            for (Object o : (List<Object>) data.get("alerts")) sub.alerts.add((Map<String, Object>) o);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.route(KEY_HOST, "POST", "v1/([^/]+)/sharedkey", false, sub::sharedKey);
        s.route(ALERTS_HOST, "POST", "v2/([^/]+)/(subscriber/)", false, q -> sub.signed(q, sub::create));
        s.route(ALERTS_HOST, "PUT", "v2/([^/]+)/(subscriber/([^/]+))", false, q -> sub.signed(q, sub::update));
        s.route(ALERTS_HOST, "POST", "v2/([^/]+)/(subscriber/([^/]+)/locations)", false, q -> sub.signed(q, sub::addLocations));
        s.route(ALERTS_HOST, "PUT", "v2/([^/]+)/(subscriber/([^/]+)/locations/subscriptions)", false, q -> sub.signed(q, sub::saveSubscriptions));
        s.route(ALERTS_HOST, "GET", "v2/([^/]+)/(subscriber/([^/]+)/locations/subscriptions/([^/]+))", false, q -> sub.signed(q, sub::subscriptions));
        s.route(ALERTS_HOST, "PUT", "v2/([^/]+)/(subscriber/([^/]+)/locations/([^/]+))", false, q -> sub.signed(q, sub::updateLocation));
        s.route(ALERTS_HOST, "DELETE", "v2/([^/]+)/(subscriber/([^/]+)/locations/([^/]+))", false, q -> sub.signed(q, sub::deleteLocation));
        s.route(ALERTS_HOST, "GET", "v2/([^/]+)/(subscriber/([^/]+)/notices)", false, q -> sub.signed(q, sub::notices));
    }

    private Subscribers(WeatherServer server) {
        this.server = server;
    }

    private interface Action { Response handle(Request r, Map<String, Object> body, Subscriber s); }

    /** Checks key and signature, finds the subscriber of the path (if it names one), parses the body. */
    @SuppressWarnings("unchecked")
    private Response signed(Request r, Action action) {
        String key = r.match().group(1), secret = issued.get(key);
        if (secret == null) return code(800103, "bad access key");
        String ts = r.params().get("ts");
        if (ts == null || !ts.matches("\\d{1,15}") || !sign(secret, "GET\n/v2/" + key + "/" + r.match().group(2) + "\nts=" + ts).equals(r.params().get("sig")))
            throw new Fail(403, "bad signature");
        Subscriber s = null;
        if (r.match().groupCount() >= 3) {
            s = subscribers.get(r.match().group(3));
            if (s == null) return code(403101, "bad subscriber id");
            if (!s.key.equals(key) && !r.method().equals("PUT")) return code(800103, "bad access key");
        }
        Object body = r.body().isEmpty() ? Map.of() : Json.parse(r.body());
        if (!(body instanceof Map)) throw new Fail(400, "body must be a JSON object");
        return action.handle(r, (Map<String, Object>) body, s);
    }

    private static Response code(long code, String message) {
        return Response.json(200, WeatherServer.ordered("error_code", code, "message", message));
    }

    static String sign(String secret, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** POST v1/{appKey}/sharedkey with {"open_shared_key_secret", "context"}. */
    private Response sharedKey(Request r) {
        Object body = Json.parse(r.body().isEmpty() ? "{}" : r.body());
        String open = apps.get(r.match().group(1));
        if (open == null) return Response.error(401, "unknown app key");
        if (!open.equals(Reports.at(body, "open_shared_key_secret"))) return Response.error(401, "wrong open shared key secret");
        String key = server.token(16), secret = server.token(24);
        issued.put(key, secret);
        return Response.json(200, WeatherServer.ordered("key", key, "secret", secret));
    }

    /** A new, inactive subscriber under this key. */
    private Response create(Request r, Map<String, Object> body, Subscriber none) {
        if (body.get("delivery_token") == null || body.get("application_appkey") == null)
            throw new Fail(400, "delivery_token and application_appkey are required");
        Subscriber s = new Subscriber();
        s.key = r.match().group(1);
        String id = UUID.randomUUID().toString();
        subscribers.put(id, s);
        return Response.json(200, WeatherServer.ordered("subscriber_id", id, "status", s.status));
    }

    /** {"status": ...}, or {"old_access_key": ...} to move the subscriber to the key of this request. */
    private Response update(Request r, Map<String, Object> body, Subscriber s) {
        String key = r.match().group(1);
        if (body.get("old_access_key") instanceof String old) {
            String oldSecret = issued.get(s.key);
            if (oldSecret == null || !sign(oldSecret, s.key).equals(old)) throw new Fail(403, "old_access_key does not match");
            s.key = key;
        } else if (!s.key.equals(key)) {
            return code(800103, "bad access key");
        }
        if (body.get("status") instanceof String status) {
            if (!status.equals("active") && !status.equals("inactive")) throw new Fail(400, "status is active or inactive");
            s.status = status;
        }
        return Response.json(200, WeatherServer.ordered("subscriber_id", r.match().group(3), "status", s.status));
    }

    @SuppressWarnings("unchecked")
    private Response addLocations(Request r, Map<String, Object> body, Subscriber s) {
        List<Object> added = new ArrayList<>();
        for (Object o : (List<Object>) body.getOrDefault("locations", List.of())) {
            Map<String, Object> loc = new LinkedHashMap<>((Map<String, Object>) o);
            String id = UUID.randomUUID().toString();
            s.points.put(id, point(loc));
            loc.put("location_id", id);
            s.locations.put(id, loc);
            Set<String> types = new HashSet<>();
            for (Map<String, Object> t : alertTypes) if (Boolean.TRUE.equals(t.get("default"))) types.add((String) t.get("alert_type_id"));
            s.subscribed.put(id, types);
            added.add(loc);
        }
        return Response.json(200, WeatherServer.ordered("locations", added));
    }

    private Response updateLocation(Request r, Map<String, Object> body, Subscriber s) {
        Map<String, Object> loc = location(s, r.match().group(4));
        Map<String, Object> changed = new LinkedHashMap<>(loc);
        changed.putAll(body);
        s.points.put(r.match().group(4), point(changed));
        loc.putAll(changed);
        return Response.json(200, WeatherServer.ordered("location", loc));
    }

    private Response deleteLocation(Request r, Map<String, Object> body, Subscriber s) {
        String id = r.match().group(4);
        location(s, id);
        s.locations.remove(id);
        s.subscribed.remove(id);
        s.points.remove(id);
        return Response.json(200, WeatherServer.ordered("deleted", id));
    }

    private Response subscriptions(Request r, Map<String, Object> body, Subscriber s) {
        String id = r.match().group(4);
        location(s, id);
        List<Object> subs = new ArrayList<>();
        for (Map<String, Object> t : alertTypes) {
            Map<String, Object> sub = new LinkedHashMap<>(t);
            sub.remove("default");
            sub.put("is_subscribed", s.subscribed.get(id).contains(t.get("alert_type_id")));
            subs.add(sub);
        }
        return Response.json(200, WeatherServer.ordered("subscription_profile", WeatherServer.ordered("location_id", id, "subscriptions", subs)));
    }

    /** subscription_profiles: [{location_id, subscriptions}], subscriptions as a list of type ids or an object of types with "subscribed". */
    @SuppressWarnings("unchecked")
    private Response saveSubscriptions(Request r, Map<String, Object> body, Subscriber s) {
        for (Object o : (List<Object>) body.getOrDefault("subscription_profiles", List.of())) {
            String id = String.valueOf(Reports.at(o, "location_id"));
            location(s, id);
            Set<String> types = new HashSet<>();
            Object subs = Reports.at(o, "subscriptions");
            if (subs instanceof List<?> ids) for (Object t : ids) types.add(String.valueOf(t));
            else if (subs instanceof Map<?, ?> m) m.forEach((t, v) -> { if (Boolean.TRUE.equals(Reports.at(v, "subscribed"))) types.add(String.valueOf(t)); });
            else throw new Fail(400, "subscriptions must be a list or an object");
            s.subscribed.put(id, types);
        }
        return Response.json(200, WeatherServer.ordered("subscription_profiles", body.get("subscription_profiles")));
    }

    /** One notice per current alert whose area holds an active location subscribed to its type; none while inactive. */
    private Response notices(Request r, Map<String, Object> body, Subscriber s) {
        long now = System.currentTimeMillis() / 1000;
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : alerts) {
            if (!s.status.equals("active") || time(a.get("expire_time"), now) < now) continue;
            List<double[]> area = Reports.polygon(a.get("polygon"));
            List<Object> labels = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : s.locations.entrySet()) {
                Map<String, Object> loc = e.getValue();
                double[] p = s.points.get(e.getKey());
                if (!"false".equals(String.valueOf(loc.get("active"))) && s.subscribed.get(e.getKey()).contains(a.get("alert_type_id"))
                        && Reports.inside(area, p[0], p[1])) labels.add(loc.get("label"));
            }
            if (labels.isEmpty()) continue;
            String expire = TIME.format(Instant.ofEpochSecond(time(a.get("expire_time"), now)));
            String text = ((String) a.get("notice_text")).replace("{location}", String.join(", ", labels.stream().map(String::valueOf).toList())).replace("{expire}", expire + " UTC");
            out.add(WeatherServer.ordered("id", a.get("id"), "content", a.get("type") + ": " + text,
                    "alert", WeatherServer.ordered("code", a.get("code"), "type", a.get("type"),
                            "issue_time", TIME.format(Instant.ofEpochSecond(time(a.get("issue_time"), now))), "expire_time", expire,
                            "locations", labels, "template_values", WeatherServer.ordered("bti", a.get("bti"), "notice_text", text))));
        }
        return Response.json(200, WeatherServer.ordered("notices", out));
    }

    private static Map<String, Object> location(Subscriber s, String id) {
        Map<String, Object> loc = s.locations.get(id);
        if (loc == null) throw new Fail(404, "no location " + id);
        return loc;
    }

    /** {lat, lon} of location_value, a GeoJSON Point [lon, lat] sent as a string. */
    private static double[] point(Map<String, Object> loc) {
        Object geo = loc.get("location_value") instanceof String str ? Json.parse(str) : loc.get("location_value");
        if (!"geojson".equals(loc.get("location_type")) || !(Reports.at(geo, "coordinates") instanceof List<?> c) || c.size() != 2)
            throw new Fail(400, "location_type geojson with a Point location_value is required");
        return new double[] {((Number) c.get(1)).doubleValue(), ((Number) c.get(0)).doubleValue()};
    }

    private static long time(Object relative, long now) {
        Matcher m = RELATIVE.matcher(String.valueOf(relative));
        if (!m.matches()) return Instant.parse(String.valueOf(relative)).getEpochSecond();
        return now + Long.parseLong(m.group(1)) * (m.group(2).equals("h") ? 3600 : 60);
    }
}
