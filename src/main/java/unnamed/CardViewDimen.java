/*
 * Integer resource identifiers for card view dimension values, looked up by field name.
 */
package unnamed;

public final class CardViewDimen {
    public static final int cardview_compat_inset_shadow = 2131165268;
    public static final int cardview_default_elevation = 2131165269;
    public static final int cardview_default_radius = 2131165270;
}
