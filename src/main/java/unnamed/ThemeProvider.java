/*
 * A lazily created singleton holding the colors, typefaces and text size that UI code reads. Its
 * constructor fills every field once. Most colors come from the ZoomRadarConfig singleton's color
 * strings through Color.parseColor; the rest come from Color constants or string literals. Because
 * getInstance caches the first instance, later changes to the configuration are not reflected
 * unless instance is reset. Color.parseColor throws IllegalArgumentException for a string it
 * cannot parse, so a bad configured color makes construction, and therefore getInstance, throw.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;

public class ThemeProvider {
    /**
     * Cached instance; assigning null to it from outside makes the next getInstance build a new
     * one from the current configuration.
     */
    public static ThemeProvider instance;

    /**
     * Color fields hold packed ARGB ints as returned by the Color constants and Color.parseColor.
     */
    public int defaultTextColor;
    public int primaryColor;
    public Typeface primaryTypeface;
    public int accentColor;
    public int dividerColor;
    public Typeface captionTypeface;
    /**
     * No unit is applied here; each reader decides how the value 16 is used.
     */
    public int textSize;
    public int hintColor;
    public Typeface buttonTypeface;
    public int nicknameTextColor;
    public int actualNameTextColor;
    public Typeface locationTypeface;
    public int alertsOnTextColor;
    public int locationServicesTextColor;
    public Typeface myLocationTypeface;
    public int currentLocationTextColor;
    public Typeface currentLocationTypeface;
    public int customLocationsTextColor;
    public Typeface customLocationsTypeface;
    public int instructionsTextColor;
    public Typeface instructionsTypeface;
    public int addLocationColor;
    public Typeface addLocationTypeface;
    public int locationServicesBackgroundColor;
    public Typeface locationServicesTypeface;
    public int alertsOffTextColor;
    public int tintColor;
    public Typeface heavyTypeface;
    public int overlayColor;
    public Typeface italicTypeface;
    public int shadowColor;
    public Typeface boldTypeface;
    public int strokeColor;
    public Typeface lightTypeface;
    public int rippleColor;
    public int surfaceColor;
    public Typeface codeTypeface;
    public int toolbarColor;
    public int toolbarTextColor;
    public Typeface toolbarTypeface;
    public int scrimColor;
    public Typeface menuTypeface;
    public int navColor;
    public Typeface defaultBoldTypeface;
    public int hoverColor;
    public Typeface tabTypeface;
    public int pressedColor;
    public Typeface footerTypeface;

    public ThemeProvider() {
        new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ).setMargins(15, 0, 15, 0);
        new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ).setMargins(0, 0, 25, 0);

        // Parsed but not stored
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor("#DADADA");

        // Fixed colors such as this one do not depend on the configuration.
        defaultTextColor = Color.WHITE;
        // Each configured color calls ZoomRadarConfig.getInstance() and its getter again, so every
        // value reflects the configuration as it is during construction.
        primaryColor = Color.parseColor(ZoomRadarConfig.getInstance().getStormColor());
        primaryTypeface = Typeface.DEFAULT;
        // The accent comes from the outline color, unlike most fields here, which use the default
        // color.
        accentColor = Color.parseColor(ZoomRadarConfig.getInstance().getOutlineColor());
        dividerColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        captionTypeface = Typeface.DEFAULT;
        textSize = 16;
        hintColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        buttonTypeface = Typeface.DEFAULT;
        nicknameTextColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        actualNameTextColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        locationTypeface = Typeface.DEFAULT;
        // alertsOnTextColor follows the configured text color, while alertsOffTextColor below is a
        // fixed literal, so only the on state changes with the configuration.
        alertsOnTextColor = Color.parseColor(ZoomRadarConfig.getInstance().getTextColor());
        locationServicesTextColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        myLocationTypeface = Typeface.DEFAULT;
        currentLocationTextColor = Color.WHITE;
        currentLocationTypeface = Typeface.DEFAULT;
        customLocationsTextColor = Color.WHITE;
        customLocationsTypeface = Typeface.DEFAULT;
        instructionsTextColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        instructionsTypeface = Typeface.DEFAULT;
        addLocationColor = Color.WHITE;
        addLocationTypeface = Typeface.DEFAULT;
        locationServicesBackgroundColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        locationServicesTypeface = Typeface.DEFAULT;
        alertsOffTextColor = Color.parseColor("#ABABAB");
        tintColor = Color.WHITE;
        // heavyTypeface, italicTypeface, boldTypeface and lightTypeface are all Typeface.DEFAULT;
        // defaultBoldTypeface is the only field set to Typeface.DEFAULT_BOLD.
        heavyTypeface = Typeface.DEFAULT;
        overlayColor = Color.WHITE;
        italicTypeface = Typeface.DEFAULT;
        shadowColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        boldTypeface = Typeface.DEFAULT;
        strokeColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        lightTypeface = Typeface.DEFAULT;
        rippleColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        surfaceColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        codeTypeface = Typeface.DEFAULT;

        // Parsed but not stored
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());

        // The toolbar takes the configured radar color; no other field reads getRadarColor.
        toolbarColor = Color.parseColor(ZoomRadarConfig.getInstance().getRadarColor());
        // Toolbar text is a fixed dark grey and the scrim is fixed black, whatever toolbar color
        // is configured.
        toolbarTextColor = Color.DKGRAY;
        toolbarTypeface = Typeface.DEFAULT;
        scrimColor = Color.BLACK;
        menuTypeface = Typeface.DEFAULT;
        navColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        defaultBoldTypeface = Typeface.DEFAULT_BOLD;
        hoverColor = Color.WHITE;
        tabTypeface = Typeface.DEFAULT;
        pressedColor = Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor());
        footerTypeface = Typeface.DEFAULT;
    }

    public static ThemeProvider getInstance() {
        // Created on the first call; every later call returns the same object until instance is
        // cleared.
        if (instance == null) {
            instance = new ThemeProvider();
        }
        return instance;
    }
}
