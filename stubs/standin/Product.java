// Stand-in for the weather API server, which cannot be had here: one map product of the data set,
// its instance times, and its storm cells (or the data set's NWS alerts) drawn as PNG images in
// Web Mercator.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import javax.imageio.ImageIO;

/**
 * A product keeps {@code steps} instances, {@code step} minutes apart, the newest at the latest step at
 * or before now. A forecast product has one model run (the latest multiple of {@code runEvery} minutes
 * at or before now) with {@code steps} valid times, {@code step} minutes apart from the run time.
 * Cells are where the data set puts them at the reference time (the newest instance, or the model run)
 * and move with their speed and heading for any other time. A product with {@code alert_colors} draws
 * instead the report alerts in force at the time, each polygon filled with its code's colour.
 */
final class Product {
    static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final double R = 6378137.0;           // Web Mercator sphere, metres
    private static final double KM_PER_DEG = 111.32;

    final String code, config;
    final boolean forecast;
    final long step, runEvery, latency;                    // seconds
    final int steps;
    private final List<double[]> cells = new ArrayList<>(); // lat, lon, radius km, dBZ, km/h, heading
    private final List<double[]> bands;                     // min dBZ, ARGB
    private final Map<String, Object> alertColours;         // alert code -> ARGB, or null
    private final List<Object> alerts;                      // the data set's NWS alerts

    @SuppressWarnings("unchecked")
    Product(Map<String, Object> m, List<double[]> bands, List<Object> alerts) {
        code = (String) m.get("code");
        config = (String) m.get("config");
        forecast = Boolean.TRUE.equals(m.get("forecast"));
        step = (long) (60 * num(m, "step_minutes", 5));
        steps = (int) num(m, "steps", 12);
        runEvery = (long) (60 * num(m, "run_every_minutes", 60));
        latency = (long) num(m, "latency_seconds", 0);
        this.bands = bands;
        alertColours = (Map<String, Object>) m.get("alert_colors");
        this.alerts = alerts;
        for (Object o : (List<Object>) m.getOrDefault("cells", List.of())) {
            Map<String, Object> c = (Map<String, Object>) o;
            cells.add(new double[] {num(c, "lat", 0), num(c, "lon", 0), num(c, "radius_km", 10),
                    num(c, "dbz", 40), num(c, "speed_kmh", 0), num(c, "heading_deg", 0)});
        }
    }

    static double num(Map<String, Object> m, String k, double dflt) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : dflt;
    }

    static String format(long epochSecond) { return TIME.format(Instant.ofEpochSecond(epochSecond)); }

    /** Seconds since the epoch for a "yyyy-MM-dd'T'HH:mm:ss'Z'" text, or null. */
    static Long parse(String text) {
        try {
            return text == null ? null : Instant.from(TIME.parse(text)).getEpochSecond();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The reference time: the newest instance, or for a forecast the model run. */
    long reference(long now) {
        return forecast ? now - Math.floorMod(now, runEvery) : now - Math.floorMod(now, step);
    }

    /** Instance times (or, for a forecast, valid times), ascending. */
    List<Long> times(long now) {
        List<Long> out = new ArrayList<>();
        long ref = reference(now);
        for (int k = 0; k < steps; k++) out.add(forecast ? ref + k * step : ref - (steps - 1 - k) * step);
        return out;
    }

    long created(long time, long now) { return Math.min(time + latency, now); }

    /**
     * Draws the cells at {@code time} on a width x height image covering the EPSG:3857 box
     * minX,minY,maxX,maxY (metres); transparent outside cells.
     */
    byte[] png(long time, long now, int width, int height, double minX, double minY, double maxX, double maxY)
            throws IOException {
        List<double[]> moved = moved(time, now);
        List<Object[]> shown = alertColours == null ? null : alerts(time, now);
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int py = 0; py < height; py++) {
            double my = maxY - (py + 0.5) * (maxY - minY) / height;
            double lat = Math.toDegrees(Math.atan(Math.sinh(my / R)));
            for (int px = 0; px < width; px++) {
                double lon = Math.toDegrees((minX + (px + 0.5) * (maxX - minX) / width) / R);
                img.setRGB(px, py, shown == null ? colour(dbz(moved, lat, lon)) : alertColour(shown, lat, lon));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The cells at {@code time}: lat, lon, radius km, dBZ. */
    private List<double[]> moved(long time, long now) {
        double hours = (time - reference(now)) / 3600.0;
        List<double[]> moved = new ArrayList<>();
        for (double[] c : cells) {
            double d = c[4] * hours, h = Math.toRadians(c[5]);
            double lat = c[0] + d * Math.cos(h) / KM_PER_DEG;
            double lon = c[1] + d * Math.sin(h) / (KM_PER_DEG * Math.cos(Math.toRadians(c[0])));
            moved.add(new double[] {lat, lon, c[2], c[3]});
        }
        return moved;
    }

    /** The alerts in force at {@code time} that have a colour: polygon ({lat, lon} vertices), ARGB. */
    @SuppressWarnings("unchecked")
    private List<Object[]> alerts(long time, long now) {
        List<Object[]> out = new ArrayList<>();
        for (Object o : alerts) {
            Map<String, Object> a = (Map<String, Object>) Reports.resolve(o, now, false);
            Object argb = alertColours.get(a.get("code"));
            if (argb != null && Instant.parse((String) a.get("valid_end")).getEpochSecond() > time)
                out.add(new Object[] {Reports.polygon(Reports.at(a, "geometry", "coordinates")), (int) Long.parseLong((String) argb, 16)});
        }
        return out;
    }

    /** The colour of the last alert whose polygon holds lat/lon; transparent outside them. */
    @SuppressWarnings("unchecked")
    private static int alertColour(List<Object[]> shown, double lat, double lon) {
        int argb = 0;
        for (Object[] a : shown) if (Reports.inside((List<double[]>) a[0], lat, lon)) argb = (int) a[1];
        return argb;
    }

    /** dBZ at a point: peak at a cell's centre, falling to 5 dBZ at its edge; -infinity outside cells. */
    private static double dbz(List<double[]> moved, double lat, double lon) {
        double dbz = Double.NEGATIVE_INFINITY;
        for (double[] c : moved) {
            double dy = (lat - c[0]) * KM_PER_DEG;
            double dx = (lon - c[1]) * KM_PER_DEG * Math.cos(Math.toRadians((lat + c[0]) / 2));
            double f = Math.sqrt(dx * dx + dy * dy) / c[2];
            if (f <= 1) dbz = Math.max(dbz, c[3] - (c[3] - 5) * f * f);
        }
        return dbz;
    }

    /** dBZ at lat/lon at {@code time}, for the point query. */
    double dbz(long time, long now, double lat, double lon) {
        return dbz(moved(time, now), lat, lon);
    }

    /** PNG of the XYZ tile z/x/y (x from the west, y from the north), 256 x 256. */
    byte[] tile(long time, long now, int z, int x, int y) throws IOException {
        double size = 2 * Math.PI * R / (1L << z);
        double minX = -Math.PI * R + x * size, maxY = Math.PI * R - y * size;
        return png(time, now, 256, 256, minX, maxY - size, minX + size, maxY);
    }

    private int colour(double dbz) {
        int argb = 0;                                       // bands ascend; the last one reached wins
        for (double[] b : bands) if (dbz >= b[0]) argb = (int) (long) b[1];
        return argb;
    }
}
