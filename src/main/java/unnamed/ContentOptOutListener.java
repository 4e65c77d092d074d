/*
 * Reads content_vertical_opted_out from a received map and passes it to the handler. A missing
 * key, or any text other than true in any letter case, gives false.
 */
package unnamed;

import java.util.Map;

public final class ContentOptOutListener implements MapListener {
    public final ContentOptOutHandler target;

    public ContentOptOutListener(ContentOptOutHandler contentOptOutHandler) {
        this.target = contentOptOutHandler;
    }

    @Override
    public final void onMapReceived(Map<String, String> map) {
        this.target.setOptedOut(Boolean.parseBoolean(map.get("content_vertical_opted_out")));
    }
}
