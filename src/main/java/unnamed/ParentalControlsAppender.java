/*
 * Puts the stored parental-controls Bundle, converted to a JSON value, under
 * device.play_store.parental_controls in the JSONObject passed to apply.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParentalControlsAppender implements Appender {
    public final Bundle parentalControls;

    public ParentalControlsAppender(Bundle parentalControls) {
        this.parentalControls = parentalControls;
    }

    @Override
    public final void apply(Object target) {
        // The target must be a JSONObject; any other type throws ClassCastException.
        JSONObject data = (JSONObject) target;
        // A null bundle leaves the target untouched.
        if (this.parentalControls != null) {
            try {
                JsonHelper.getJsonObject(JsonHelper.getJsonObject(data, "device"), "play_store").put("parental_controls", AppEventHub.getInstance().toJsonValue(this.parentalControls));
            } catch (JSONException e) {
                // A JSONException is logged and not rethrown.
                AppLog.error("Failed putting parental controls bundle.");
                return;
            }
        }

    }
}
