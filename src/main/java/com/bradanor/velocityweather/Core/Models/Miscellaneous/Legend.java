/*
 * Holds a product's legend as palettes, each an ordered list of entries that pair a colour int
 * with a value label; getColors flattens one palette's colours into an array.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.List;

/**
 * The colour legend of a product: one or more palettes of colour and value entries.
 */
public class Legend extends APIModel {
    public final String productCode;
    public final String productConfig;
    public final List<LegendPalette> palettes;

    public Legend(String productCode, String productConfig, List<LegendPalette> palettes) {
        this.productCode = productCode;
        this.productConfig = productConfig;
        // The lists are stored as given, not copied, so later changes to them show through this
        // legend.
        this.palettes = palettes;
    }

    public static class LegendPalette {
        public final List<LegendEntry> items;

        public LegendPalette(List<LegendEntry> items) {
            this.items = items;
        }

        /** The entries' colours, in entry order. */
        public int[] getColors() {
            int[] colors = new int[items.size()];
            // The colour at index i is entry i's colour; an empty palette gives an empty array.
            for (int i = 0; i < colors.length; i++) colors[i] = items.get(i).color;
            return colors;
        }
    }

    public static class LegendEntry {
        public final int color;
        public final String value;

        public LegendEntry(int color, String value) {
            this.color = color;
            this.value = value;
        }
    }
}
