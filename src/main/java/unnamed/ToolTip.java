package unnamed;

/**
 * One entry of the tool tips catalogue: the page the info pager shows for a product or tool.
 */
public class ToolTip {
    public final String title;
    public final String description;
    /**
     * Drawable resource ids, as the catalogue passes them.
     */
    public final int iconResId;
    public final int backgroundImage;
    /**
     * Set in the catalogue only for the storm vector and critical weather indicator tips.
     */
    public final boolean exclusiveProduct;

    public ToolTip(String title, String description, int iconResId, int backgroundImage, boolean exclusiveProduct) {
        this.title = title;
        this.description = description;
        this.iconResId = iconResId;
        this.backgroundImage = backgroundImage;
        this.exclusiveProduct = exclusiveProduct;
    }
}
