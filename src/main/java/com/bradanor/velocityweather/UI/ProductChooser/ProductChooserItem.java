package com.bradanor.velocityweather.UI.ProductChooser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product in the chooser: its title and product code, saved as JSON.
 */
public class ProductChooserItem
{
    public final String title;
    public final String code;

    /**
     * Both keys are required. getString throws JSONException when title or code is missing.
     */
    public ProductChooserItem(JSONObject json) throws JSONException
    {
        this.title = json.getString("title");
        this.code = json.getString("code");
    }

    /**
     * Writes the same keys the constructor reads, so an item survives a save and reload.
     */
    public JSONObject toJSON() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("title", this.title);
        json.put("code", this.code);
        return json;
    }
}
