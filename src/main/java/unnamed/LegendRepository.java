/*
 * Reads the menu.json asset once, in the constructor, into two lists: pages holding groups of
 * products, and a flat list of every product's title, code and config. Parsing goes through pages,
 * then sections, then products in file order, so both lists keep the asset's order.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The products of the "menu.json" asset: its pages as product types, their sections as product
 * groups, and each product's code, configuration and title for the map and its legend.
 */
public class LegendRepository {
    public final List<ProductType> pages = new ArrayList<>();
    public final List<ProductModel> productModels = new ArrayList<>();

    public LegendRepository(Context context) {
        // The stream is closed even when parsing throws; any read or JSON error becomes an
        // unchecked IllegalStateException, so a bad asset makes construction fail.
        try (InputStream input = context.getAssets().open("menu.json")) {
            parse(new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("menu.json cannot be read", e);
        }
    }

    public final void parse(JSONObject menu) throws JSONException {
        // getJSONArray and getString throw JSONException on a missing or mistyped key, which
        // aborts the whole load; e.g. one product without "config" stops parsing.
        JSONArray pageArray = menu.getJSONArray("pages");
        for (int i = 0; i < pageArray.length(); i++) {
            JSONObject page = pageArray.getJSONObject(i);
            JSONArray sectionArray = page.getJSONArray("sections");
            List<ProductGroup> groups = new ArrayList<>();
            for (int j = 0; j < sectionArray.length(); j++) {
                JSONObject section = sectionArray.getJSONObject(j);
                JSONArray productArray = section.getJSONArray("products");
                List<Product> products = new ArrayList<>();
                for (int k = 0; k < productArray.length(); k++) {
                    JSONObject product = productArray.getJSONObject(k);
                    String title = product.getString("title");
                    String code = product.getString("code");
                    products.add(new Product(title, code));
                    // Each product is also added here, so the flat list has one entry per product
                    // across all pages; a product listed in two sections appears twice.
                    productModels.add(new ProductModel(title, code, product.getString("config")));
                }
                // optBoolean gives false when "multiple_selection" is absent.
                groups.add(new ProductGroup(section.getString("title"), products,
                        section.optBoolean("multiple_selection")));
            }
            pages.add(new ProductType(page.getString("title"), groups));
        }
    }

    /**
     * Returns the field itself, so changes made by a caller change this repository's list.
     */
    public List<ProductType> getPages() {
        return pages;
    }

    public List<ProductModel> getProductModels() {
        return productModels;
    }
}
