package unnamed;

/**
 * A product the user can put on the map: its name, product code and how its layer is drawn.
 */
public abstract class MenuItem2 {
    public final String name;
    public final String productId;
    public String id;
    public String config;
    public float zIndex;
    public int maxAge;
    public boolean animated;

    public MenuItem2(String name, String productId) {
        this.name = name;
        this.productId = productId;
        // The id starts as the name. zIndex, maxAge and animated keep Java defaults (0, 0, false)
        // until set.
        this.id = name;
    }
}
