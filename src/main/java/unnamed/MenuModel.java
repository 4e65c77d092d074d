/*
 * Builds the menu's item set once, at construction, from the bundled menu.json asset. Products
 * nested under pages and sections are flattened into items, and a fixed list of default items is
 * added after them. Callers then look items up by product id, either as a set of ids or as a
 * single key.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.collection.ArraySet;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.io.InputStream;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuModel {
    public Set<MenuItem2> menuItems;
    public Context context;

    public MenuModel(Context context) {
        this.context = context;
        this.menuItems = loadMenuItems();
        addDefaultItems(menuItems);

    }

    /**
     * Walks pages, then sections, then products, skipping any level whose array is missing. If the
     * asset cannot be read or parsed, readMenuJson returns null and the precondition check fails.
     */
    public final Set<MenuItem2> loadMenuItems() {
        JSONObject menu = readMenuJson(context);
        Preconditions.checkNotNull(menu, "JSON cannot be null");
        // An ArraySet, so items that are equal collapse into one entry.
        Set<MenuItem2> menuItems = new ArraySet<>();

        JSONArray pages = menu.optJSONArray("pages");
        if (pages == null) {
            // A menu without a "pages" array yields an empty set.
            return menuItems;
        }

        for (int pageCounter = 0; pageCounter < pages.length(); pageCounter++) {
            JSONObject page = pages.optJSONObject(pageCounter);
            JSONArray sections = page.optJSONArray("sections");
            if (sections == null) {
                continue;
            }
            for (int sectionCounter = 0; sectionCounter < sections.length(); sectionCounter++) {
                JSONObject section = sections.optJSONObject(sectionCounter);
                JSONArray products = section.optJSONArray("products");
                if (products == null) {
                    continue;
                }
                for (int productCounter = 0; productCounter < products.length(); productCounter++) {
                    JSONObject product = products.optJSONObject(productCounter);

                    try {
                        MenuItem2 menuItem = MenuItemFactory.create(new ProductJson(product));
                        menuItems.add(menuItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return menuItems;
    }

    /**
     * Matches ids exactly, unlike findByKey.
     */
    public Set<MenuItem2> filterByIds(Set<String> ids) {
        Set<MenuItem2> items = new ArraySet<>();

        for (MenuItem2 item : menuItems) {
            if (ids.contains(item.productId)) {
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Reads the whole asset into a buffer sized by available() and parses it; any exception yields
     * null.
     */
    public final JSONObject readMenuJson(Context context) {
        try {
            AssetManager assetManager = context.getAssets();
            InputStream input = assetManager.open("menu.json");
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            return new JSONObject(new String(buffer));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MapModel", e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Compares ignoring case and returns the first match in set iteration order, or null if none
     * matches.
     */
    public MenuItem2 findByKey(String key) {
        for (MenuItem2 item : menuItems) {
            if (key.equalsIgnoreCase(item.productId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The constructor passes in the loaded set, so these items end up in menuItems next to the
     * file's products.
     */
    public final void addDefaultItems(Set<MenuItem2> setIn) {
        MenuItem2 lightningItem = new DefaultMenuItem("Lightnings", "lightning_strikes");
        setIn.add(lightningItem);
        MenuItem2 nwsWatchedAndWarnings = new DefaultMenuItem("NWS Watches and Warnings", "alert-all");
        setIn.add(nwsWatchedAndWarnings);
        MenuItem2 nwsAlerts = new DefaultMenuItem("NWS Alerts", "alert-poly");
        setIn.add(nwsAlerts);
        MenuItem2 shearMakers = new DefaultMenuItem("Shear Markers", "shear_markers");
        setIn.add(shearMakers);
        MenuItem2 stveVects = new DefaultMenuItem("Storm Vectors", "baron_storm_vectors");
        setIn.add(stveVects);
        MenuItem2 lsr = new DefaultMenuItem("Local Storm Reports", "lsr");
        setIn.add(lsr);
    }
}
