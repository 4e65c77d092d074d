package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

/** Factory interface, used to instantiate and clean up 
 * items handled by a {@code Cache}. */
public interface Factory<U> {
  /**
   * create is called when the Cache is empty; recycle receives objects evicted or flushed from it.
   */
  U create();
  void recycle(U obj);
}
