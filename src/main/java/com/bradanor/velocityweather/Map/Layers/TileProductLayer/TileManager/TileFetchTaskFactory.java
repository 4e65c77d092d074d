package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

/**
 * TileFetchTaskFactory is used by {@link TileDisplayCache} to instantiate new TileFetchTask instances
 * as needed during operation.
 *
 * @see TileFetchTask
 * @see TileDisplayCache#taskCache
 * @see Factory
 */
public class TileFetchTaskFactory implements Factory<TileFetchTask> {

    @Override
    public void recycle(TileFetchTask objectToRecycle) {

    }

    @Override
    public TileFetchTask create() {
        return new TileFetchTask();
    }
}
