package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product of the "menu.json" asset: its title, product code and tile configuration.
 */
public class ProductJson {
    public final String title;
    public final String code;
    public final String config;

    /**
     * getString throws JSONException when any of the three keys is missing, so no half-read
     * product is built.
     */
    public ProductJson(JSONObject product) throws JSONException {
        this.title = product.getString("title");
        this.code = product.getString("code");
        this.config = product.getString("config");
    }
}
