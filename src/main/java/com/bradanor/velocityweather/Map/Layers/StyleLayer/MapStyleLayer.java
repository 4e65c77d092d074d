package com.bradanor.velocityweather.Map.Layers.StyleLayer;

import android.graphics.Paint;

import com.bradanor.velocityweather.Core.Requests.MapProductRequest;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager.TileManager;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager.TileManagerDataSource;
import com.google.android.gms.maps.model.CameraPosition;

import unnamed.CameraChangeListener;

/**
 * A MapStyleLayer
 *
 * This class displays a map style product as tiles.
 */
public final class MapStyleLayer extends Layer {

    /**
     * A tile manager to manage the tiles that make the map.
     */
    public TileManager tileManager;
    /**
     * A paint object configured for anti-aliased, filtered drawing.
     */
    public Paint paint = new Paint();
    /**
     * The Product code.
     */
    public String productCode = null;

    @Override
    public void onCameraChange(CameraPosition cameraPosition, CameraChangeListener listener) {
        // The passed cameraPosition is ignored. The layer's own current camera and projection
        // decide which tiles are loaded.
        tileManager.updateTiles(getCameraPosition(), getProjection());
    }

    @Override
    public void onCreate(LayerOptions options) {

        productCode = ((MapStyleLayerOptions) options).productCode;

        // Anti-aliasing and bitmap filtering smooth the tiles when they are scaled between zoom
        // levels.
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        tileManager = new TileManager(getContext(), this, new TileProductLoader());
        // Opacity is fixed at 1 here, so this layer does not follow layer or map opacity.
        tileManager.setProduct(productCode, 1, getZIndex());
        tileManager.updateTiles(getCameraPosition(), getProjection());

    }

    @Override
    public void onDestroy() {
        tileManager.close();
    }

    public class TileProductLoader implements TileManagerDataSource {

        private TileProductLoader() {}

        @Override
        public byte[] fetchTileData(int x, int y, int z) {
            // Flip the row index for the request's tile scheme
            double y2 = y;
            // The row index is flipped across the 2^z rows at zoom z. For example, at z = 2 there
            // are 4 rows, so y = 0 becomes 3 and y = 3 becomes 0.
            y2 = (1 << z) - y2 - 1;
            MapProductRequest request = new MapProductRequest(productCode, z, x, (int) y2);
            // This runs synchronously and blocks the calling thread until the tile bytes arrive.
            return request.executeSync();
        }
    }

}
