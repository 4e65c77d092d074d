/*
 * Callback that receives a map of string keys to string values.
 */
package unnamed;

import java.util.Map;

public interface MapListener
{
    void onMapReceived(Map<String, String> map);
}
