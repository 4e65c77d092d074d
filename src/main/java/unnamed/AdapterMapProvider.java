/*
 * Factory that reads a map from string keys to async producers and wraps it in a new
 * AdapterMapImpl on each get call.
 */
package unnamed;

import java.util.Map;

public final class AdapterMapProvider<AdT> implements Factory {

  public final Provider<Map<String, AsyncProducer<AdT>>> mapProvider;

  public AdapterMapProvider(Provider<Map<String, AsyncProducer<AdT>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public final Object get() {
    Map<String, AsyncProducer<AdT>> map = mapProvider.get();
    return new AdapterMapImpl<>(map);
  }
}
