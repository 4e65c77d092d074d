/*
 * Loads the product configuration from JSON. loadProductConfig first tries a productConfig.json in
 * the app's files directory, then the copy bundled in assets, and finally falls back to an empty
 * ProductConfig. parseConfig picks the tablet or phone section by a boolean resource and parses
 * the primary and secondary arrays through parseProduct. It then assembles products keyed by id,
 * two summary lists and a default product id. A one-element int array is passed through
 * parseProduct and parseUtcOffsets as a shared counter, so products and UTC zone frames draw ids
 * from one increasing sequence in parse order.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ConfigUtils.ConfigReader;

public class ProductConfigParser
{

    /**
     * Takes the APK file's last-modified time in milliseconds and truncates it to whole seconds:
     * 5,432 ms gives 5. A file that cannot be read reports 0, so the result is then 0.
     */
    public int getPackageTime(Context ctx)
    {
        String apkPath = ctx.getPackageResourcePath();
        File apk = new File(apkPath);
        return (int)(apk.lastModified() / 1000);
    }
    
    /**
     * Returns null for a null or empty array. Otherwise it builds one ZoneFrame per offset, keyed
     * by the offset value. Each frame takes the current counter value as its id, and the counter
     * then advances. Names encode the sign: with config Standard-Mercator, -3 gives
     * ZMinus3-Standard-Mercator, 2 gives ZPlus2-Standard-Mercator and 0 gives Z-Standard-Mercator.
     */
    public SparseArray<ZoneFrame> parseUtcOffsets(JsonArray utcOffsets, String configName, int[] nextId)
    {
        if (utcOffsets == null || utcOffsets.size() == 0)
            return null;
        
        SparseArray<ZoneFrame> result = new SparseArray<>();
        
        for (JsonElement utcOffset : utcOffsets)
        {
            // A non-numeric element makes getAsInt throw, and the exception goes to the caller.
            int offset = utcOffset.getAsInt();
            
            String name;
            if (offset < 0)
                name = String.format(Locale.US, "ZMinus%d-%s", -offset, configName);
            else if (offset > 0)
                name = String.format(Locale.US, "ZPlus%d-%s", offset, configName);
            else
                name = String.format(Locale.US, "Z-%s", configName);
            
            // append behaves like put when a key is not larger than every key so far. A repeated
            // offset therefore replaces the earlier frame, although the counter has already
            // advanced for it.
            result.append(offset, new ZoneFrame(offset, name, nextId[0]));
            nextId[0]++;
        }
        
        if (result.size() == 0)
            return null;
        
        return result;
    }
    
    /**
     * Never returns null. The updated file is tried first, then the bundled asset, then a
     * default-constructed ProductConfig.
     */
    public ProductConfig loadProductConfig(Context ctx)
    {
        int packageTime = getPackageTime(ctx);
        ProductConfig config = loadUpdatedConfig(ctx, packageTime);
        if (config == null)
        {
            Logger2.debug("ProductConfigParser", "Loading buildin config", ctx);
            config = loadBuildinConfig(ctx, packageTime);
            if (config == null)
            {
                config = new ProductConfig();
            }
        }
        return config;
    }
    
    public ProductConfig loadBuildinConfig(Context ctx, int packageTime)
    {
        try
        {
            // If the asset cannot be opened the IOException yields null, which sends
            // loadProductConfig to its last fallback.
            return parseConfig(ctx, ctx.getResources().getAssets().open("productConfig.json"), packageTime);
        } catch (IOException e)
        {
            return null;
        }
    }
    
    /**
     * Returns null when the root is not a JSON object, when neither the device section nor a
     * top-level primary key exists, or when primary is missing. It also returns null when any
     * exception is thrown, after printing the stack trace. The version argument is stored on the
     * config unchanged.
     */
    public ProductConfig parseConfig(Context ctx, InputStream input, int version)
    {
        Logger2.debug("ProductConfigParser", "Initialize Configuration", ctx);
        
        try
        {
            InputStreamReader streamReader = new InputStreamReader(input);
            JsonParser parser = new JsonParser();

            JsonElement root_ = parser.parse(streamReader);
            
            // The shared id counter restarts at 0 for each parse, so the first parsed product gets
            // id 0.
            int[] utcZoneId = new int[1];
            utcZoneId[0] = 0;
            
            SparseArray<ProductEntry> products = new SparseArray<>();
            int defaultProduct = 0;
            
            List<ProductSummary> primaryProducts = new ArrayList<>();
            List<ProductSummary> secondaryProducts = new ArrayList<>();
            
            if (root_.isJsonObject())
            {
                JsonObject root;
                
                // Tablets read the tablet section and phones the phone section. A file with
                // neither section but with a top-level primary array is read as one flat layout
                // for both.
                if (ctx.getResources().getBoolean(BoolResources.tablet_mode))
                {
                    if (root_.getAsJsonObject().has("tablet"))
                        root = root_.getAsJsonObject().getAsJsonObject("tablet");
                    else if (root_.getAsJsonObject().has("primary"))
                        root = root_.getAsJsonObject();
                    else
                        return null;
                } else
                {
                    if (root_.getAsJsonObject().has("phone"))
                        root = root_.getAsJsonObject().getAsJsonObject("phone");
                    else if (root_.getAsJsonObject().has("primary"))
                        root = root_.getAsJsonObject();
                    else
                        return null;
                }
                
                // The primary array is required, while secondary is optional.
                JsonArray productArray = root.getAsJsonArray("primary");
                if (productArray == null)
                    return null;
                    
                for (JsonElement item_ : productArray)
                {
                    JsonObject item = item_.getAsJsonObject();

                    ProductEntry product = this.parseProduct(item, ProductEntry.OverlayType.OVERLAY, utcZoneId);
                    // When parseProduct returns null, the item is left out of both the products
                    // map and the summaries.
                    if (product != null)
                    {
                        primaryProducts.add(new ProductSummary(product.label, product.id, product.legendId));
                        products.append(product.id, product);
                        // The first product flagged default sets the default id, and later flags
                        // are ignored once that id is non-zero.
                        if (defaultProduct == 0 && product.isDefault)
                        {
                            Logger2.debug("ProductConfigParser", String.format("Select Default Product %s", product.label), ctx);
                            defaultProduct = product.id;
                        }
                    }
                }

                productArray = root.getAsJsonArray("secondary");
                if (productArray != null)
                {
                    for (JsonElement item_ : productArray)
                    {
                        JsonObject item = item_.getAsJsonObject();

                        // Secondary products are typed SEVERE, primary ones OVERLAY. Both go into
                        // the same map, where counter-drawn ids do not collide.
                        ProductEntry product = this.parseProduct(item,  ProductEntry.OverlayType.SEVERE, utcZoneId);

                        if (product != null)
                        {
                            secondaryProducts.add(new ProductSummary(product.label, product.id, product.legendId));
                            products.append(product.id, product);
                        }
                    }
                }

                ProductSummary[] primarySummaries = primaryProducts.toArray(new ProductSummary[0]);
                ProductSummary[] secondarySummaries = secondaryProducts.toArray(new ProductSummary[0]);

                return new ProductConfig(version, products, primarySummaries, secondarySummaries, defaultProduct);

            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    public String toLegendId(String asset)
    {
        // The code is lowercased and dashes become underscores, so Radar-Base becomes
        // legend_radar_base.
        return "legend_" + asset.toLowerCase(Locale.US).replace('-', '_');
    }

    /**
     * Reads one product object and fills defaults for optional keys: config Standard-Mercator,
     * opacity 0.65, default and animate false, interval 0. It returns null only on an
     * IllegalArgumentException. Any other exception reaches the catch in parseConfig, which then
     * returns null for the whole config.
     */
    public ProductEntry parseProduct(JsonObject item, ProductEntry.OverlayType overlay, int[] utcZoneId)
    {
        try
        {
            String label = ConfigReader.getString(item, "label");
            String data = ConfigReader.getString(item, "code");
            String asset = ConfigReader.getString(item, "config", "Standard-Mercator");
            float opacity = ConfigReader.getFloat(item, "opacity", 0.65f);
            boolean is_default = ConfigReader.getBoolean(item, "default", false);
            boolean animate = ConfigReader.getBoolean(item, "animate", false);
            String legendId = toLegendId(data);
            int interval = ConfigReader.getInt(item, "interval", 0);

            // The product takes its id before any of its zone frames. A product with id 4 and two
            // offsets gets frames 5 and 6 and leaves the counter at 7.
            int id = utcZoneId[0];
            utcZoneId[0]++;

            // Stores transparency as a rounded percentage. Opacity 0.65 gives 35.5, truncated to
            // 35, and opacity 0.333 gives 67.2, so 67.
            int opacityPercent = (int) (((1 - opacity) * 100) + 0.5);

            int numFrames = 5;
            int dataDays = 0;

            // A number sets the frame count, clamped to at least 1, with no data days. An array is
            // read as [frames, days], each clamped at 0, with 5 and 0 for missing entries. [3]
            // gives 3 frames and 0 days, [0, 2] gives 0 frames and 2 days, and [0, 0] keeps 5
            // frames. Any other JSON shape keeps the defaults.
            if (item.has("frames"))
            {
                JsonElement jframes = item.get("frames");
                if (jframes.isJsonPrimitive())
                {
                    numFrames = Math.max(1, jframes.getAsInt());
                    dataDays = 0;
                }
                else if (jframes.isJsonArray())
                {
                    JsonArray jf = jframes.getAsJsonArray();
                    int nominalDays = 5;
                    int historicDays = 0;
                    if (jf.size() > 0)
                    {
                        nominalDays = Math.max(0, jf.get(0).getAsInt());
                    }

                    if (jf.size() > 1)
                    {
                        historicDays = Math.max(0, jf.get(1).getAsInt());
                    }

                    if (nominalDays != 0 || historicDays != 0)
                    {
                        numFrames = nominalDays;
                        dataDays = historicDays;
                    }
                    else
                    {
                        dataDays = 0;
                    }
                }
            }

            // -1000 marks a product without autocenter, since it lies outside every valid latitude
            // and longitude.
            double latitude = -1000.0d;
            double longitude = -1000.0d;
            int ztl = 0;

            if (item.has("autocenter"))
            {
                JsonObject center = item.get("autocenter").getAsJsonObject();
                if (center.has("coordinates"))
                {
                    // The coordinates array is read longitude first, then latitude. The zoom level
                    // is read even when coordinates are absent.
                    JsonArray coord = center.getAsJsonArray("coordinates");
                    longitude = coord.get(0).getAsDouble();
                    latitude = coord.get(1).getAsDouble();
                }
                ztl = ConfigReader.getInt(center, "zoomlevel", 0);
            }

            SparseArray<ZoneFrame> zones = null;

            if (item.has("config_utc_offset"))
            {
                // Zone frames are named after the asset config value, not the product code.
                zones = parseUtcOffsets(item.getAsJsonArray("config_utc_offset"), asset, utcZoneId);
            }

            // A code starting with alert sets the severe style, whichever array the product came
            // from.
            boolean isSvrStyle = data.startsWith("alert");

            return new ProductEntry(id, label, data, asset, legendId, opacityPercent, interval, numFrames, dataDays, latitude, longitude, ztl, is_default, overlay,animate, isSvrStyle, zones);

        }
        catch (IllegalArgumentException ex)
        {
            Logger2.debug("ProductConfigParser", "Failed to parse config", null);
            return null;
        }

    }

    /**
     * Returns null when no file exists in the files directory. Otherwise the file is parsed
     * whenever it exists, with its own modification time in seconds as the version, and
     * packageTime appears only in the log message.
     */
    public ProductConfig loadUpdatedConfig(Context context, int packageTime)
    {
        try
        {
            File file = new File(context.getFilesDir() + "/" + "productConfig.json");
            if (file.exists())
            {
                int updateTime = (int)(file.lastModified() / 1000);

                Logger2.debug("ProductConfigParser", String.format(Locale.US, "Updated productconfig (%d) newer than package version (%d)",  updateTime, packageTime), context);
                InputStream fis = context.openFileInput("productConfig.json");
                return parseConfig(context, fis, updateTime);
            }
            else
            {
                Logger2.debug("ProductConfigParser", "No updated productconfig found", context);
                return null;
            }

        }
        catch (FileNotFoundException ex)
        {
            Logger2.debug("ProductConfigParser", "No updated productconfig found", context);
            return null;
        }
    }

}
