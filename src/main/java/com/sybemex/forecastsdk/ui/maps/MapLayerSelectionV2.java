/*
 * Shows two single-choice lists, overlay products and map types, pre-checked from an args bundle,
 * and edits that bundle as the user picks. Each pick writes into args and sets RESULT_OK with args
 * as extras, so leaving the screen returns the latest state. args and the chosen flag are kept in
 * the saved state, and onCreate sets the result again after recreation when a pick was already
 * made.
 */
package com.sybemex.forecastsdk.ui.maps;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.sybemex.forecastsdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.OverlayManager;
import unnamed.ProductEntry;

/**
 * The forecast SDK's map layer selection: the overlay products and the map types. It starts from
 * the map's state handed in as "args" and answers with that state as picked, in the extras the
 * map controller reads.
 */
public class MapLayerSelectionV2 extends AppCompatActivity {
    /**
     * Row i of the map_types array resource must match MAP_TYPES[i], because a row position is
     * turned into the GoogleMap constant stored under "mapType" through this array.
     */
    public static final int[] MAP_TYPES = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE,
            GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN};

    public Bundle args;
    private boolean chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_layer_selection);
        // Saved state comes before the intent, so a recreated screen keeps the picks made earlier;
        // a missing bundle becomes an empty one, so the reads below fall back to their defaults.
        args = savedInstanceState != null ? savedInstanceState.getBundle("args") : getIntent().getBundleExtra("args");
        if (args == null)
            args = new Bundle();
        chosen = savedInstanceState != null && savedInstanceState.getBoolean("chosen");
        // A recreated activity starts without the result set earlier, so it is set again from the
        // restored args.
        if (chosen)
            setResult(RESULT_OK, new Intent().putExtras(args));

        List<String> products = new ArrayList<>();
        for (ProductEntry product : new OverlayManager(this).products)
            products.add(product.name);
        ListView overlays = findViewById(R.id.map_layer_overlays);
        overlays.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, products));
        // "selectedOverlay" holds a row position in the products list, and -1 is passed when none
        // is stored.
        overlays.setItemChecked(args.getInt("selectedOverlay", -1), true);
        overlays.setOnItemClickListener((parent, view, position, id) -> choose("selectedOverlay", position));

        ListView types = findViewById(R.id.map_layer_types);
        types.setAdapter(ArrayAdapter.createFromResource(this, R.array.map_types, android.R.layout.simple_list_item_single_choice));
        // Checks the row whose constant equals the stored map type, or MAP_TYPE_NORMAL when none
        // is stored; for example, a stored MAP_TYPE_HYBRID checks row 2.
        for (int i = 0; i < MAP_TYPES.length; i++)
            types.setItemChecked(i, MAP_TYPES[i] == args.getInt("mapType", GoogleMap.MAP_TYPE_NORMAL));
        types.setOnItemClickListener((parent, view, position, id) -> choose("mapType", MAP_TYPES[position]));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("args", args);
        outState.putBoolean("chosen", chosen);
    }

    /**
     * Sets chosen so that recreation restores the result, stores the value under its key, and sets
     * the result to the whole bundle, so the other key keeps its earlier value.
     */
    public void choose(String key, int value) {
        chosen = true;
        args.putInt(key, value);
        setResult(RESULT_OK, new Intent().putExtras(args));
    }
}
