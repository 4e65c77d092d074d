package unnamed;

/**
 * A weather product the map can show: its code, name and the configuration its tiles and legend
 * are drawn in (legendUrl, as the legends bar takes it).
 */
public class ProductEntry {
    public final String code;
    public final String name;
    public final String legendUrl;
    /**
     * Not set by the constructor; both start at 0 until assigned.
     */
    public int templateId;
    public int scrollEntry;

    public ProductEntry(String code, String name, String legendUrl) {
        this.code = code;
        this.name = name;
        this.legendUrl = legendUrl;
    }
}
