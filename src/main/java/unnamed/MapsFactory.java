/*
 * Builds a ConfigEventDispatcher by passing a map of JSON result callbacks and a map of map
 * listeners straight to its constructor.
 */
package unnamed;

import java.util.Map;

public final class MapsFactory implements Factory<ConfigEventDispatcher> {
  public static ConfigEventDispatcher create(
      Map<String, JsonResultCallback> map1,
      Map<String, MapListener> map2) {
    return new ConfigEventDispatcher(map1, map2);
  }
}
