package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;

import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import unnamed.CameraChangeListener;

/**
 * TileManager uses a {@link TileDisplayCache} instance and an additional {@link TileManagerDataSource}
 * instance to work with the cache and store downloaded tiles in a database.
 *
 * <p>An instance will utilize a {@link TileCacheDatabase} instance to store downloaded tiles for reuse.
 *
 * @see TileDisplayCache
 * @see TileCacheDatabase
 * @see TileManagerDataSource
 */
public class TileManager {
    public static final String TAG = "TileManager";

    public static final Point p0 = new Point(0,0);

    public float productOpacity;
    public float productZIndex;

    public final TileDisplayCache tileDisplayCache;
    public final TileCacheDatabase tileCacheDb;
    public TileManagerDataSource tileManagerDataSource = null;
    public Layer layer = null;
    public boolean isVisible = true;

    public TileManager( Context context, Layer layer, TileManagerDataSource tileManagerDataSource ) {
        this.layer = Preconditions.checkNotNull(layer);

        this.tileManagerDataSource = Preconditions.checkNotNull(tileManagerDataSource);
        tileCacheDb = new TileCacheDatabase(context);

        float zorder = 0.4f;
        tileDisplayCache = new TileDisplayCache(this, layer, zorder);
    }

    /** Gets the tile data from the cache, fetching it from the data source if necessary. */
    public byte[] fetchTile( TileRequest req ) {
        // Obtain a reservation for the database; without one we return null,
        // and the tile display cache marks the tile as failed.
        DatabaseReservationCounter.Reservation res = tileCacheDb.getReservation();
        if( res==null)
            return null;
        try {
            // Attempt to retrieve the tile from our cache. If it's present, return it.
            byte[] data = tileCacheDb.getTile(req.prod.id,req.tileId.level,req.tileId.x,req.tileId.y);
            if( data != null )
                return data;
            data = tileManagerDataSource.fetchTileData(req.tileId.x, req.tileId.y, req.tileId.level);
            if( data == null )
                return null;
            // Downloaded tiles are stored under the product id so later requests come from the
            // database.
            tileCacheDb.putTile(req.prod.id, req.tileId.level, req.tileId.x, req.tileId.y, data);
            return data;
        }
        finally {
            res.release();
        }
    }

    public void close() {
        // Stop first so workers see quit and take no more requests before the cache is cleared.
        tileDisplayCache.stop();
        tileDisplayCache.clear();
        tileCacheDb.close();
        tileManagerDataSource = null;
        layer = null;
    }

    public void setOpacity(float opacity) {
        if( isVisible )
            tileDisplayCache.updateOpacity(opacity);
        productOpacity = opacity ;
    }

    public void setProduct(String productCode, float productOpacity, float productZIndex) {
        // Run a task in the background that purges tiles from the cache database.
        (new TileCacheDbPurgeTask(tileCacheDb,productCode.hashCode())).execute();

        this.productOpacity = productOpacity;
        this.productZIndex = productZIndex;

        tileDisplayCache.setZIndex( productZIndex );

        int configRevision = 1;

        // Same hash as given to the purge task, so both refer to the same product id.
        int productId = productCode.hashCode();

        Product product = new Product(configRevision, productId, productCode);
        // A resolution bias of 0 makes the tile zoom equal to the whole camera zoom.
        tileDisplayCache.setProduct( product, productOpacity, 0f );
    }

    public void setVisible(boolean isVisible) {
        tileDisplayCache.updateOpacity(isVisible ? productOpacity : 0);
        this.isVisible = isVisible;
    }

    /** Updates map content to be appropriate for the indicated location. */
    public void updateTiles(CameraPosition pos, CameraChangeListener l ) {
        LatLngBounds b = layer.getVisibleRegionBounds();
        LatLng sw = b.southwest;
        LatLng ne = b.northeast;

        float resolutionBias = tileDisplayCache.getResolutionBias();
        double zm = pos.zoom;
        // The camera zoom is truncated after subtracting the bias and never goes below 0.
        final int zoom = Math.max(0,(int)(zm - resolutionBias));

        // Establish the viewport for display, in units of the underlying mercator tile grid.
        GlobalMercator.Point a = GlobalMercator.getTileGridCoords(sw.latitude, sw.longitude, zoom);
        GlobalMercator.Point b2 = GlobalMercator.getTileGridCoords(ne.latitude, ne.longitude, zoom);

        int tx0 = (int)a.x;
        // At 180 degrees longitude the southwest x exceeds the northeast x, so tx0 becomes
        // negative.
        if( a.x > b2.x ) {
            // the view crosses longitude 180: shift the left edge to a negative tile index
            int maxTile = 1<<zoom;
            tx0 = (int)Math.floor(a.x-maxTile);
        }
        int tx1 = (int)b2.x;
        int ty0 = (int)a.y;
        int ty1 = (int)b2.y;

        TileView vt = new TileView(tx0,ty0,tx1,ty1,zoom);
        tileDisplayCache.setTileView( vt );
    }


    /**
     * TileCacheDbPurgeTask is an {@link AsyncTask} that purges tiles from the cache database
     * in the background. The task runs whenever a new product is assigned to the tile manager.
     */
    public static class TileCacheDbPurgeTask extends AsyncTask<Void,Void,Void> {

        public int productID;
        public TileCacheDatabase mCacheDatabase;
        public DatabaseReservationCounter.Reservation res = null;

        public TileCacheDbPurgeTask( TileCacheDatabase cdb, int productID ) {
            this.productID = productID;
            this.mCacheDatabase = cdb;
        }

        @Override
        public void onPreExecute() {
            // Taken on the UI thread before the background work; when none is available the purge
            // is skipped.
            res = mCacheDatabase.getReservation();
        }

        @Override
        public Void doInBackground(Void... vx) {
            if( res==null)
                return null;
            try {
                mCacheDatabase.purgeTiles(productID);
            } finally {
                res.release();
            }
            return null;
        }
    }
}
