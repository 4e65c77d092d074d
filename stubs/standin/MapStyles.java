// Stand-in for the weather API server, which cannot be had here: map style tiles on the maps host,
// drawn from the styles of /standin/map-styles.json, and the map products' config aliases.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import javax.imageio.ImageIO;

import standin.WeatherServer.Fail;
import standin.WeatherServer.Request;
import standin.WeatherServer.Response;

/** maps/{style}/{z}/{x}/{y}.png: a 256 x 256 XYZ tile (y from the north) of the style. */
final class MapStyles {
    private static final double R = 6378137.0;
    private final Map<String, Map<String, Object>> styles = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    static void register(WeatherServer s, Map<String, Product> products) {
        Map<String, Object> data;
        try (InputStream in = MapStyles.class.getResourceAsStream("/standin/map-styles.json")) {
            data = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MapStyles m = new MapStyles();
        for (Object o : (List<Object>) data.get("styles"))
            m.styles.put((String) ((Map<String, Object>) o).get("code"), (Map<String, Object>) o);
        ((Map<String, Object>) data.get("config_aliases")).forEach((alias, config) -> {
            for (Product p : new ArrayList<>(products.values()))
                if (p.config.equals(config)) products.put(p.code + "/" + alias, p);
        });
        s.route("cdnmaps.sdk-service.example", "GET", "maps/([^/]+)/(\\d+)/(\\d+)/(\\d+)\\.png", true, m::tile);
    }

    private Response tile(Request r) throws IOException {
        Map<String, Object> style = styles.get(r.match().group(1));
        if (style == null) throw new Fail(404, "unknown map style " + r.match().group(1));
        int z = Integer.parseInt(r.match().group(2)), x = Integer.parseInt(r.match().group(3)), y = Integer.parseInt(r.match().group(4));
        if (z > 30 || x >= (1 << z) || y >= (1 << z)) throw new Fail(400, "no tile " + z + "/" + x + "/" + y);
        int background = (int) Long.parseLong((String) style.get("background"), 16);
        int grid = (int) Long.parseLong((String) style.get("grid"), 16);
        double step = Product.num(style, "grid_degrees", 10);
        double size = 2 * Math.PI * R / (1L << z), minX = -Math.PI * R + x * size, maxY = Math.PI * R - y * size;
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        for (int py = 0; py < 256; py++) {
            // A pixel is on a graticule line when a multiple of step lies between its edges.
            double lat0 = lat(maxY - py * size / 256), lat1 = lat(maxY - (py + 1) * size / 256);
            boolean onParallel = Math.floor(lat0 / step) != Math.floor(lat1 / step);
            for (int px = 0; px < 256; px++) {
                double lon0 = Math.toDegrees((minX + px * size / 256) / R), lon1 = Math.toDegrees((minX + (px + 1) * size / 256) / R);
                boolean onMeridian = Math.floor(lon0 / step) != Math.floor(lon1 / step);
                img.setRGB(px, py, onParallel || onMeridian ? grid : background);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Response.png(out.toByteArray());
    }

    private static double lat(double my) {
        return Math.toDegrees(Math.atan(Math.sinh(my / R)));
    }
}
