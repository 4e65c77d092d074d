// Stand-in for the weather API server, which cannot be had here: a JDK-only HTTP server on 127.0.0.1
// that issues shared keys, checks signed requests and answers from its own small data set
// (/standin/weather-data.json).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every request URL is {@code http://127.0.0.1:PORT/{original host}/{original path}}. Requests are
 * routed by host, then by a path pattern (see {@link #route}). Signed routes sit under
 * {@code v1/{key}/} and their pattern matches what follows the key.
 */
public final class WeatherServer {
    public static final List<String> API_HOSTS = List.of("cdn.sdk-service.example", "cdnmaps.sdk-service.example", "cdn.forecast-api.example");
    public static final String SECURE_HOST = "secure.sdk-service.example";
    static final long MAX_SKEW_SECONDS = 15 * 60;

    /** What a handler sees: the path pattern's groups, the query parameters and the body. */
    public record Request(String method, String host, String path, String key, Matcher match,
                          Map<String, String> params, String body, String remote) { }

    public record Response(int status, String type, byte[] body) {
        static Response json(int status, Object value) {
            return new Response(status, "application/json; charset=utf-8",
                    Json.write(value).getBytes(StandardCharsets.UTF_8));
        }
        static Response error(int status, String message) { return json(status, Map.of("error", message)); }
        static Response png(byte[] bytes) { return new Response(200, "image/png", bytes); }
    }

    public interface Handler { Response handle(Request r) throws Exception; }

    /** Thrown by a handler to answer {"error": message} with this status. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1;
        final int status;
        public Fail(int status, String message) { super(message, null, false, false); this.status = status; }
    }

    private record Route(String host, String method, Pattern path, boolean signed, Handler handler) { }

    private final HttpServer server;
    private final ExecutorService pool;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final Map<String, String> apps = new LinkedHashMap<>();          // app key -> open secret
    private final Map<String, String> issued = new ConcurrentHashMap<>();    // key -> secret
    private final Map<String, Product> products = new LinkedHashMap<>();     // "code/config" -> product
    private final SecureRandom random = new SecureRandom();
    /** The sign-in service's stand-in, on the same server. */
    public final SignInService signIn;
    private Map<String, Object> reports;
    private List<Object> bands;

    private WeatherServer(int port) throws IOException {
        loadData();
        route(SECURE_HOST, "POST", "v1/([^/]+)/sharedkey", false, this::sharedKey);
        for (String host : API_HOSTS) {
            route(host, "GET", "meta/tiles/product-instances/([^/]+)/([^/]+)", true, this::instances);
            route(host, "GET", "tms/1\\.0\\.0/([^/+]+)\\+([^/+]+)\\+([^/]+)/(\\d+)/(\\d+)/(\\d+)\\.png", true, this::tile);
            route(host, "GET", "wms/([^/]+)/([^/]+)", true, this::wms);
        }
        signIn = new SignInService(this);
        Reports.register(this, reports, products, bands);
        Subscribers.register(this);
        Forecasts.register(this);
        MapStyles.register(this, products);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "weather-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts on 127.0.0.1:{@code port} (0 picks a free port). */
    public static WeatherServer start(int port) {
        try { return new WeatherServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return server.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port(); }
    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
        Thread.currentThread().join();
    }

    /**
     * Adds a route. {@code pathRegex} matches the whole path after the host (double slashes collapsed,
     * no leading slash) or, when {@code signed}, the part after {@code v1/{key}/}, once the signature
     * has been checked.
     */
    public void route(String host, String method, String pathRegex, boolean signed, Handler h) {
        routes.add(new Route(host, method, Pattern.compile(pathRegex), signed, h));
    }

    @SuppressWarnings("unchecked")
    private void loadData() throws IOException {
        Map<String, Object> data;
        try (InputStream in = WeatherServer.class.getResourceAsStream("/standin/weather-data.json")) {
            if (in == null) throw new IOException("/standin/weather-data.json is not on the classpath");
            data = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        ((Map<String, Object>) data.get("apps")).forEach((k, v) -> apps.put(k, (String) v));
        reports = (Map<String, Object>) data.get("reports");
        this.bands = (List<Object>) data.get("bands");
        List<double[]> bands = new ArrayList<>();
        for (Object o : (List<Object>) data.get("bands")) {
            Map<String, Object> b = (Map<String, Object>) o;
            bands.add(new double[] {Product.num(b, "min_dbz", 0), Long.parseLong((String) b.get("argb"), 16)});
        }
        bands.sort(Comparator.comparingDouble(b -> b[0]));
        for (Object o : (List<Object>) data.get("products")) {
            Product p = new Product((Map<String, Object>) o, bands, (List<Object>) reports.get("alerts"));
            products.put(p.code + "/" + p.config, p);
        }
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        Response r;
        try {
            r = dispatch(ex);
        } catch (Fail f) {
            r = Response.error(f.status, f.getMessage());
        } catch (Exception e) {
            r = Response.error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type());
        // A redirect's body is where it sends the client.
        if (r.status() / 100 == 3) ex.getResponseHeaders().set("Location", new String(r.body(), StandardCharsets.UTF_8));
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body());
        }
    }

    private Response dispatch(HttpExchange ex) throws Exception {
        String full = ex.getRequestURI().getPath().replaceAll("/{2,}", "/").replaceFirst("^/", "");
        String host = full.replaceFirst("/.*", ""), path = full.substring(host.length()).replaceFirst("^/", "");
        String method = ex.getRequestMethod();
        Map<String, String> params = query(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

        // v1/{key}/{rest}: the key and the rest, for signed routes.
        Matcher signedPath = Pattern.compile("v1/([^/]+)/(.*)").matcher(path);
        boolean knownPath = false;
        for (Route rt : routes) {
            if (!rt.host().equalsIgnoreCase(host)) continue;
            String key = null, rest = path;
            if (rt.signed()) {
                if (!signedPath.matches()) continue;
                key = signedPath.group(1);
                rest = signedPath.group(2);
            }
            Matcher m = rt.path().matcher(rest);
            if (!m.matches()) continue;
            knownPath = true;
            if (!rt.method().equalsIgnoreCase(method)) continue;
            if (rt.signed()) {
                String problem = checkSignature(key, params);
                if (problem != null) return Response.error(403, problem);
            }
            return rt.handler().handle(new Request(method, host, path, key, m, params, body,
                    ex.getRemoteAddress().getAddress().getHostAddress()));
        }
        return knownPath ? Response.error(405, method + " is not allowed on /" + full)
                : Response.error(404, "nothing is served at /" + full);
    }

    /** k=v&k=v& with URL-encoded values; a trailing '&' is allowed. */
    static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "bad URL encoding in " + part);
            }
        }
        return out;
    }

    // ---- keys and signatures ----

    /** POST secure host v1/{appKey}/sharedkey with {"open_shared_key_secret": "..."}. */
    @SuppressWarnings("unchecked")
    private Response sharedKey(Request r) {
        String appKey = r.match().group(1);
        Object body;
        try { body = Json.parse(r.body()); } catch (IllegalArgumentException e) { body = null; }
        Object sent = body instanceof Map ? ((Map<String, Object>) body).get("open_shared_key_secret") : null;
        String secret = apps.get(appKey);
        if (secret == null) return Response.error(401, "unknown app key");
        if (!secret.equals(sent)) return Response.error(401, "wrong open shared key secret");
        String key = token(16), newSecret = token(24);
        issued.put(key, newSecret);
        return Response.json(200, ordered("key", key, "secret", newSecret));
    }

    /** A JSON object with these keys and values, in this order. */
    static Map<String, Object> ordered(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Null if the request is signed by an issued key within the allowed skew, else the reason. */
    private String checkSignature(String key, Map<String, String> params) {
        String secret = issued.get(key);
        if (secret == null) return "unknown key";
        String sig = params.get("sig"), ts = params.get("ts");
        if (sig == null || ts == null) return "missing sig or ts";
        if (!ts.matches("-?\\d{1,15}")) return "bad ts";
        long t = Long.parseLong(ts);
        if (Math.abs(System.currentTimeMillis() / 1000 - t) > MAX_SKEW_SECONDS) return "ts is too far from now";
        return sign(key, secret, t).equals(sig) ? null : "bad signature";
    }

    /** URL-safe Base64 ('/' to '_', '+' to '-', padding kept) of HMAC-SHA1(secret, key + ":" + ts). */
    public static String sign(String key, String secret, long ts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] h = mac.doFinal((key + ":" + ts).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(h).replace('/', '_').replace('+', '-');
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- map products ----

    private static long now() { return System.currentTimeMillis() / 1000; }

    /** The product named by the path's first two groups, or a 404. */
    private Product product(Request r) {
        Product p = products.get(r.match().group(1) + "/" + r.match().group(2));
        if (p == null) throw new Fail(404, "unknown product " + r.match().group(1) + "/" + r.match().group(2));
        return p;
    }

    /** meta/tiles/product-instances/{code}/{config}[?limit=N] */
    private Response instances(Request r) {
        Product p = product(r);
        long now = now();
        List<Long> times = p.times(now);
        if (p.forecast) {
            long run = p.reference(now);
            List<String> valid = new ArrayList<>();
            for (long t : times) valid.add(Product.format(t));
            return Response.json(200, List.of(ordered("time", Product.format(run), "valid_times", valid,
                    "created", Product.format(p.created(run, now)))));
        }
        String limit = r.params().get("limit");
        if (limit != null) {
            int n = whole(limit, 1, Integer.MAX_VALUE, "limit");
            times = times.subList(Math.max(0, times.size() - n), times.size());
        }
        List<Object> out = new ArrayList<>();
        for (long t : times) out.add(ordered("time", Product.format(t), "created", Product.format(p.created(t, now))));
        return Response.json(200, out);
    }

    /** A whole number in min..max, or a 400 naming the parameter. */
    private static int whole(String text, int min, int max, String name) {
        long n = text != null && text.matches("-?\\d{1,10}") ? Long.parseLong(text) : Long.MIN_VALUE;
        if (n < min || n > max) throw new Fail(400, name + " must be a whole number in " + min + ".." + max);
        return (int) n;
    }

    /**
     * The time to draw, or a 404: {@code time} must be one of the product's instances (for a forecast:
     * the model run or a valid time); a forecast's {@code validTime}, if given, must be a valid time and wins.
     */
    private static long drawTime(Product p, long now, String time, String validTime) {
        List<Long> times = p.times(now);
        Long t = Product.parse(time);
        boolean forecastValid = p.forecast && validTime != null && !validTime.isEmpty();
        if (forecastValid && t != null && t == p.reference(now)) t = Product.parse(validTime);
        if (t == null || !times.contains(t))
            throw new Fail(404, "no instance " + time + (forecastValid ? " / " + validTime : "") + " of " + p.code);
        return t;
    }

    /** tms/1.0.0/{code}+{config}+{time}/{z}/{x}/{y}.png[?valid_time=...], TMS rows counted from the south */
    private Response tile(Request r) throws IOException {
        Product p = product(r);
        Matcher m = r.match();
        int z = whole(m.group(4), 0, 30, "zoom");
        int x = whole(m.group(5), 0, (1 << z) - 1, "x"), y = whole(m.group(6), 0, (1 << z) - 1, "y");
        long now = now();
        return Response.png(p.tile(drawTime(p, now, m.group(3), r.params().get("valid_time")), now, z, x, (1 << z) - 1 - y));
    }

    /** wms/{code}/{config}?version&service=WMS&request=GetMap&crs=EPSG:3857&bbox&width&height&layers&time */
    private Response wms(Request r) throws IOException {
        Product p = product(r);
        Map<String, String> q = r.params();
        for (String k : List.of("version", "service", "request", "crs", "bbox", "width", "height", "layers", "time"))
            if (q.get(k) == null || q.get(k).isEmpty()) throw new Fail(400, "missing " + k);
        if (!"WMS".equalsIgnoreCase(q.get("service")) || !"GetMap".equalsIgnoreCase(q.get("request"))
                || !"EPSG:3857".equalsIgnoreCase(q.get("crs")))
            throw new Fail(400, "only service=WMS, request=GetMap, crs=EPSG:3857 are served");
        String[] parts = q.get("bbox").split(",");
        double[] box = new double[4];
        try {
            for (int i = 0; i < 4; i++) box[i] = Double.parseDouble(parts[i].trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "bbox must be minX,minY,maxX,maxY");
        }
        if (parts.length != 4 || !(box[0] < box[2] && box[1] < box[3])) throw new Fail(400, "bad bbox");
        int w = whole(q.get("width"), 1, 4096, "width"), h = whole(q.get("height"), 1, 4096, "height");
        if (Product.parse(q.get("time")) == null) throw new Fail(400, "time must be yyyy-MM-ddTHH:mm:ssZ");
        long now = now();
        return Response.png(p.png(drawTime(p, now, q.get("time"), null), now, w, h, box[0], box[1], box[2], box[3]));
    }
}
