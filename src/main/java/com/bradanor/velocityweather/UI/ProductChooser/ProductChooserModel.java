/*
 * Static helpers over two SharedPreferences files. One file holds a chooser mode int and a set of
 * unlocked product codes. The other stores saved chooser items as JSON strings, keyed by a hash of
 * that JSON. Mode 0 makes every product available, and any other mode limits availability to the
 * unlocked set. saveItem and removeItem derive the same key from the item's JSON text, so removal
 * matches only when the item serialises to the same text it was saved with.
 */
package com.bradanor.velocityweather.UI.ProductChooser;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductChooserModel
{
    public static final String UNLOCKED_PRODUCTS_FILE = "UNLOCKED_PRODUCTS_FILE";

    public static final String SAVED_ITEMS_FILE = "SAVED_ITEMS_FILE";

    public static int getProductChooserMode(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(UNLOCKED_PRODUCTS_FILE, Context.MODE_PRIVATE);
        // Defaults to 0 when never set, which isAvailableProduct treats as "every product
        // available".
        return preferences.getInt("ProductChooser.Mode", 0);
    }

    public static List<ProductChooserItem> getSavedItems(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(SAVED_ITEMS_FILE, Context.MODE_PRIVATE);
        // The loop expects every value in this file to be a String, as saveItem writes them.
        Map<String, ?> allRaw = preferences.getAll();

        List<ProductChooserItem> items = new ArrayList<>();
        for (String itemJSON : (Collection<String>) allRaw.values())
        {
            try
            {
                // Entries that fail to parse are logged and skipped, so the list holds only
                // readable items. Their order follows the map returned by getAll.
                items.add(new ProductChooserItem(new JSONObject(itemJSON)));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        return items;
    }

    public static List<String> getUnlockedItems(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(UNLOCKED_PRODUCTS_FILE, Context.MODE_PRIVATE);

        // Copied into a new list, so callers may modify the result; it is empty when nothing has
        // been stored.
        return new ArrayList<>(preferences.getStringSet("unlocked", Collections.emptySet()));
    }

    public static boolean isAvailableProduct(Context context, String product)
    {
        SharedPreferences preferences = context.getSharedPreferences(UNLOCKED_PRODUCTS_FILE, Context.MODE_PRIVATE);

        // When the mode is 0, the unlocked set is never consulted.
        return ProductChooserModel.getProductChooserMode(context) == 0
                || preferences.getStringSet("unlocked", Collections.emptySet()).contains(product);
    }

    public static void removeItem(Context context, ProductChooserItem item)
    {
        try
        {
            SharedPreferences preferences = context.getSharedPreferences(SAVED_ITEMS_FILE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            String itemJSON = item.toJSON().toString();

            // Key is "item_" plus String.hashCode of the JSON text, the same key saveItem writes
            // for an item with identical JSON.
            editor.remove("item_" + itemJSON.hashCode());

            // apply writes in the background and reports nothing back; a JSON failure above is
            // only logged.
            editor.apply();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void saveItem(Context context, ProductChooserItem item)
    {
        SharedPreferences preferences = context.getSharedPreferences(SAVED_ITEMS_FILE, Context.MODE_PRIVATE);
        try
        {
            SharedPreferences.Editor editor = preferences.edit();

            String itemJSON = item.toJSON().toString();

            // Saving an item with identical JSON again overwrites the same key rather than adding
            // a second entry.
            editor.putString("item_" + itemJSON.hashCode(), itemJSON);

            editor.apply();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void setProductChooserMode(Context context, int mode)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(UNLOCKED_PRODUCTS_FILE, Context.MODE_PRIVATE).edit();
        editor.putInt("ProductChooser.Mode", mode);
        editor.apply();
    }

    public static void setUnlockedItems(Context context, Set<String> unlocked)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(UNLOCKED_PRODUCTS_FILE, Context.MODE_PRIVATE).edit();
        editor.putStringSet("unlocked", unlocked);
        editor.apply();
    }
}
