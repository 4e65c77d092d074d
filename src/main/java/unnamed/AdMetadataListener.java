/*
 * Turns one metadata event's string map into a name and a Bundle and hands them to the stored
 * callback. The "info" value is parsed as JSON and converted with JsonBundleConverter. The
 * callback is reached only when that conversion yields a Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdMetadataListener implements LoadListener<Object> {
	public final MetadataCallback listener;

	public AdMetadataListener(MetadataCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handleEvent(Object engine, Map<String, String> eventMap) {
		if (this.listener == null) {
			return;
		}
		String name = eventMap.get("name");
		// A missing name is logged and replaced by an empty string, so the event can still reach
		// the callback with a non-null name.
		if (name == null) {
			AdLog.warn("Ad metadata with no name parameter.");
			name = "";
		}
		Bundle info = null;
		if (eventMap.containsKey("info")) {
			try {
				info = JsonBundleConverter.convert(new JSONObject(eventMap.get("info")));
			} catch (JSONException e) {
				AdLog.error("Failed to convert ad metadata to JSON.", e);
			}
		}

		// If the "info" key is absent or its JSON fails to parse, info is still null here, so the
		// error is logged and the callback is not called.
		if (info == null) {
			AdLog.error("Failed to convert ad metadata to Bundle.");
		} else {
			this.listener.onMetadata(name, info);
		}
	}
}
