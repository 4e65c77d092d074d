package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * TileFetchTask uses the TileManager instance that created it to retrieve tiles for display.
 */
public class TileFetchTask implements Runnable {

    public static final String TAG = "TileFetchTask";

    public TileDisplayCache tileDisplayCache = null;
    public TileManager tileManager = null;
    public int memoryClass = 0;


    /** Must be set before executing on a thread pool */
    public void setOwner(TileManager tileManager, TileDisplayCache tileDisplayCache ) {
        this.tileDisplayCache = tileDisplayCache;
        this.tileManager = tileManager;
    }


    /**
     * Runs until the cache has nothing left to fetch, pausing, stopping or an empty queue all end
     * it.
     */
    public void run() {
        while( true ) {
            TileRequest req = tileDisplayCache.getTileLoadRequest();
            if( req == null )
                return;
            TileId tid = req.tileId;

            // Fetch the tile's data through the tile manager.
            byte[] data = tileManager.fetchTile(req);

            Bitmap bmp = null;
            if( data != null ) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                bmp = BitmapFactory.decodeByteArray( data, 0, data.length, options );
            }

             if( bmp == null ) {
                 tileDisplayCache.setFailed(req);
            } else {
                // hand the image back to the tile display cache
                 GlobalMercator.LatLon ll = GlobalMercator.getTileCorner( tid.x, tid.y, tid.level );
                 GlobalMercator.LatLon ll2 = GlobalMercator.getTileCorner( tid.x+1, tid.y+1, tid.level );
                 LatLngBounds bounds = new LatLngBounds(new LatLng(ll.lat, ll.lon),
                         new LatLng(ll2.lat, ll2.lon));

                 tileDisplayCache.finishTileLoad(req,bmp,bounds);
            }
        }
    }
}
