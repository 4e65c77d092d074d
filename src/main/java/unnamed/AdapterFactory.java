/*
 * Builds an adapter instance from an adapter class name and JSON metadata.
 */
package unnamed;

import org.json.JSONObject;

public interface AdapterFactory<AdapterT, ListenerT extends AdapterListener>
{
    AdapterInstance<AdapterT, ListenerT> createAdapter(String adapterClassName, JSONObject metadata) throws JsonParseException;
}
