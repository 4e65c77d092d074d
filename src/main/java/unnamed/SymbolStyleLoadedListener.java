/*
 * Mapbox style-loaded callback that holds a pin manager, a symbol and an icon name; when the style
 * loads, it takes no action with any of them.
 */
package unnamed;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

public final class SymbolStyleLoadedListener implements Style.OnStyleLoaded {
  private final PinManager owner;
  private final Symbol symbol;
  private final String iconName;
  
  public SymbolStyleLoadedListener(PinManager owner, Symbol symbol, String iconName) {
    this.owner = owner;
    this.symbol = symbol;
    this.iconName = iconName;
  }

  @Override
  public void onStyleLoaded(Style style) {
  }
}
