/*
 * Server callback that forwards JSON results to onResponse and reports failures through onFailure.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonResponseCallback extends ServerApiManager.ServerCallback {

    void onResponse(JSONObject response);

    void onFailure(Throwable error);

    @Override
    default void onResult(JSONObject json) { onResponse(json); }
}
