package unnamed;

import org.json.JSONObject;

/**
 * Writes a request body as JSON text.
 */
public class JsonEncoder {
    public static String encode(JSONObject json) {
        // Gives compact text with no added whitespace, as JSONObject.toString does.
        return json.toString();
    }
}
