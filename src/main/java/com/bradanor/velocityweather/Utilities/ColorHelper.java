package com.bradanor.velocityweather.Utilities;

/**
 * Colour conversions.
 */
public class ColorHelper {

    /**
     * An ARGB colour int from "#RRGGBBAA" or "RRGGBBAA" (alpha last); "RRGGBB" is opaque.
     */
    public static int colorFromRGBA(String rgba) {
        // For example, "#11223344" parses to 0x11223344 and is rearranged to ARGB 0x44112233.
        // "112233" becomes "112233FF", which is fully opaque.
        String hex = rgba.startsWith("#") ? rgba.substring(1) : rgba;
        if (hex.length() == 6)
            hex = hex + "FF";
        if (hex.length() != 8)
            throw new IllegalArgumentException("not an RGBA colour: " + rgba);
        // Eight hex digits can exceed int's range, so they are parsed as a long and narrowed only
        // after the alpha byte is moved to the top.
        long value = Long.parseLong(hex, 16);
        return (int) (((value & 0xFF) << 24) | (value >>> 8));
    }
}
