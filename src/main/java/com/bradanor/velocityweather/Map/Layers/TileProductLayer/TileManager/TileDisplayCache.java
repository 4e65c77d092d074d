package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.bradanor.velocityweather.Map.Layer;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;

/**
 * TileDisplayCache maintains an in-memory cache of the tiles shown on the map and controls
 * fetching them.
 *
 * Tiles at the current zoom level that are still missing are covered by already loaded
 * tiles from up to two coarser zoom levels until they have been loaded.
 */
public class TileDisplayCache {
    public static final String TAG = "TileDisplayCache";

    public final TreeMap<TileId,TileCacheEntry> tileCache = new TreeMap<TileId,TileCacheEntry>();
    public final LinkedList<TileId> fetchQueue = new LinkedList<TileId>();
    /**
     * At most six idle fetch tasks are kept for reuse; more can be created when the pool is empty.
     */
    public final Cache<TileFetchTask> taskCache = new Cache<TileFetchTask>(6,new TileFetchTaskFactory());
    public boolean quit = false;
    public boolean retryScheduled = false;
    public boolean paused = false;

    public final Runnable retryTask = new Runnable() {
        public void run() {
            retry();
        }
    };

    public Layer layer;
    public TileView tileView = null;
    public Product prod = null;
    public int fetchTaskCount = 0;
    public float opacity;
    public float resolutionBias;
    public TileManager tileManager = null;
    public final Handler handler = new Handler();
    public float zorder;
    public int maxWorkerTasksPerProduct = 6;
    public ScheduledThreadPoolExecutor executor;
    public int numTargetTilesMissing=0;

    /* -------------------------------- Public Methods -------------------------------- */

    public TileDisplayCache( TileManager tileManager, Layer layer, float zorder ) {
        this.layer = layer;
        this.tileManager = tileManager;
        this.zorder = zorder;
        // One thread beyond the worker limit, so all six fetch tasks can run at once with one
        // thread to spare.
        executor = new ScheduledThreadPoolExecutor(maxWorkerTasksPerProduct + 1);
    }

    public void setZIndex( float zorder )
    { this.zorder = zorder; }


    /** Clears all tiles from the map. */
     public synchronized void clear() {
        fetchQueue.clear();
        prod = null;
        tileView = null;
        purge();
        if( retryScheduled ) {
            handler.removeCallbacks(retryTask);
            retryScheduled = false;
        }
    }


    /** Shuts down the tile display cache */
    public synchronized void stop() {
        quit = true;
        if( executor != null ) {
            executor.shutdownNow();
            executor = null;
        }
        notifyAll();
     }


    public boolean isTileInView( TileId tid ) {
        // Determine if this position is close to the map
        int baseLevel = tileView.zoom;
        // Positive when the tile is finer than the view; tiles more than two levels finer are
        // never in view.
        int distance = tid.level - baseLevel;
        if( distance > 2 )
            return false;

        // Converts view tile bounds to the tile's level, e.g. distance 1 doubles x0 and maps x1 to
        // 2*x1+1.
        int scale = 1 << distance;
        int tx0 = tileView.x0 * scale;
        int tx1 = ((tileView.x1 + 1) * scale) - 1;
        int ty0 = tileView.y0 ;
        int ty1 = ((tileView.y1 + 1) * scale) - 1;
        int tx = tid.x;
        // The same column shifted left by one world width, matching negative view indices across
        // longitude 180.
        int absTx = tid.x - (1 << tid.level);
        // Both the stored column and its wrapped twin are tested, with a margin of two tiles.
        if( (tx < tx0-2 || tx > tx1+2) && (absTx < tx0-2 || absTx > tx1+2) )
            return false;
        int ty = tid.y;
        if( ty < ty0-2 || ty > ty1+2 )
            return false;

        // Check for complete images at coarser levels.
        TileId tid2 = tid;
        int level = distance;
        // A loaded ancestor on any of the levels between the tile and the view zoom means the tile
        // is not needed.
        while( level-- > 0 ) {
            tid2 = getSuperTile(tid2);
            TileCacheEntry tce = tileCache.get(tid2);
            if( tce != null && tce.imageLoaded )
                return false;
        }
        return true;
    }


    /** Pauses tile fetching. */
    public synchronized void pause() {
        paused = true;
    }


    /** Resumes tile fetching and retries failed tiles. */
    public synchronized void unpause() {
        paused = false;
        retry();
    }

    /** Gets the product currently being handled by the tile cache. */
    public synchronized Product getProduct() {
        return prod;
    }


    /** Sets the product to be cached for display */
    public synchronized void setProduct( Product prod, float opacity, float resolutionBias ) {
        clear();
        this.prod = prod;
        this.opacity = opacity;
        this.resolutionBias = resolutionBias;
    }

    public float getResolutionBias() {
        return resolutionBias;
    }

    /** Hands a loaded tile bitmap to the handler's thread, which adds it to the map. */
    public void finishTileLoad( final TileRequest req, final Bitmap bmp, final LatLngBounds bounds ) {
        handler.post( new Runnable() {
            public void run() {
                addTileToMap( req, bmp, bounds );
            }
        });
    }


    /** Gets the next tile to fetch, or null when there is nothing to fetch. */
    public synchronized TileRequest getTileLoadRequest() {
        // Each fetch task loops here; returning null ends the task, so the running count drops
        // exactly once per task.
        while( ! quit && ! paused && ! fetchQueue.isEmpty() ) {
            TileId tid = fetchQueue.removeFirst();

            // if we aren't interested in this tile any more, forget about it
            if( ! isTargetTile(tid) )
                continue;

            TileCacheEntry tce = tileCache.get(tid);
            if( tce != null ) {
                // using state==FETCHING to indicate that a tile is being fetched
                tce.state = TileState.FETCHING;
                return new TileRequest(prod,tid);
            }
        }
        fetchTaskCount--;
        return null;
    }


    /** Called by tile fetch tasks to report failures to retrieve a tile */
    public synchronized void setFailed( TileRequest req ) {
        logTileAction(req,"failed");
        // Results for a product replaced by setProduct are ignored.
        if( req.prod != prod )
            return;
        TileCacheEntry tce = tileCache.get(req.tileId);
        if( tce != null && tce.state == TileState.FETCHING ) {
            tce.state = TileState.ERROR;
            scheduleRetry();
        }
    }


    /** Sets the current map view */
    public synchronized void setTileView( TileView tileView ) {
        if( prod == null )
            return;
        // Re-requesting only on a changed view avoids rebuilding the queue on every camera event.
        if( tileView == null || ! tileView.equals(this.tileView) ) {
            this.tileView = tileView;
            requestTiles();
        }
    }


    /** Updates the opacity of the displayed tiles */
    public synchronized void updateOpacity( float opacity ) {
        this.opacity = opacity;
        for( TileCacheEntry tce : tileCache.values() ) {
            // Only tiles with a live overlay are updated; pending tiles take the opacity in
            // doTileFollowup.
            if( tce.state == TileState.READY && tce.ovr != null )
                tce.ovr.setTransparency( 1.0f - opacity );
        }
    }


    /* -------------------------------- Private Methods -------------------------------- */

    /** Calculates the tile ID of one of the 4 sub tiles 1 level finer resolution than the one supplied. */
    public static TileId getSubTile( TileId tid ) {
        return new TileId( tid.level+1, tid.x*2, tid.y*2 );
    }


    /** Calculates the tile ID of the surrounding tile at one coarser resolution than the one supplied. */
    public static TileId getSuperTile( TileId tid ) {
        // Integer halving, e.g. (5, 7, 3) becomes (4, 3, 1); negative x rounds toward zero.
        return new TileId( tid.level-1, tid.x/2, tid.y/2 );
    }


    /** Determines if this one of our "target" tiles at the current zoom level */
    private boolean isTargetTile( TileId tid ) {
        // Only tiles at exactly the view zoom count as targets; finer and coarser tiles are
        // covering tiles.
        if( tid.level != tileView.zoom )
            return false;
        boolean xOK = false;
        int xx0 = tid.x;
        int xx1 = tid.x - (1 << tid.level); // alternative tile pair to test
        if( xx0 >= tileView.x0 && xx0 <= tileView.x1 )
            xOK = true;
        if( xx1 >=tileView.x0 && xx1 <= tileView.x1 )
            xOK = true;
        return xOK && tid.y >= tileView.y0 && tid.y <= tileView.y1;

    }


    /**
     * Runs on the handler's thread. The bitmap is recycled on every path, so it must not be used
     * after this returns.
     */
    private synchronized void addTileToMap(TileRequest request, Bitmap bmp, LatLngBounds bounds ) {
        if( bmp == null ) {
            logTileAction(request, "null bitmap");
            return;
        }

        try {
            logTileAction(request, "adding");

            final TileId tid = request.tileId;
            if( request.prod != prod ) {
                logTileAction(request, "wrong product");
                return;
            }

            final TileCacheEntry tce = tileCache.get(tid);
            if( tce == null ) {
                logTileAction(request,"no entry");
                return;
            }

            if( tce.state != TileState.FETCHING ) {
                logTileAction(request,"wrong state");
                return;
            }

            if( tileView==null || !isTargetTile(tid) ) {
                logTileAction(request,"ignored");
                // INIT lets the tile be queued again if it comes back into view.
                tce.state = TileState.INIT;
                return;
            }

            tce.state = TileState.PRELOADED;

            GroundOverlayOptions options = new GroundOverlayOptions();
            options.positionFromBounds(bounds);
            options.image(BitmapDescriptorFactory.fromBitmap(bmp));
            options.zIndex(zorder);
            // Added fully transparent; doTileFollowup sets the real opacity and visibility after a
            // short delay.
            options.transparency(1.0f);

            GroundOverlay ovr = layer.addGroundOverlay(options);

            // A second load for the same entry keeps the first overlay and drops the new one.
            if( tce.ovr != null ) {
                logTileAction(request, "spurious");
                ovr.remove();
                return;
            }

            tce.ovr = ovr;
            Runnable followup = new Runnable() {
                public void run() {
                    doTileFollowup(tid);
                }
            };

            // A 200 ms delay before the tile is shown and its covering and subtiles are released.
            handler.postDelayed(followup, 200);
            logTileAction(request,"posting followup");
            return;
        }
        finally {
            bmp.recycle();
        }
    }


    private void logTileAction(String prodCode, TileId tid, String verb ) {
        // Tile action logging is disabled.
    }

    private void logTileAction( TileId tid, String verb ) {
        if( prod != null )
            logTileAction( prod.code, tid, verb);
    }

    private void logTileAction( TileRequest request, String verb ) {
        logTileAction( request.prod.code, request.tileId, verb );
    }



    /**
     * Removes the four finer tiles under target; the nested loop walks the 2x2 block starting at
     * the even subtile.
     */
    private void clearSubtiles(TileId target) {
        TileId subTile = getSubTile(target);
        int ty = subTile.y;
        for( int j=0; j<2; j++ ) {
            int tx = subTile.x;
            for( int i=0; i<2; i++ ) {
                TileId tid = new TileId(subTile.level,tx,ty);
                TileCacheEntry tce = tileCache.get(tid);
                if( tce != null ) {
                    tce.dispose();
                    tileCache.remove(tid);
                }
                tx++;
            }
            ty++;
        }
    }


    /**
     * Shows loaded subtiles once their covering tile is gone, recursing into unloaded ones down to
     * the view zoom.
     */
    private void uncoverTiles( TileId superTile ) {
        TileId subTile = getSubTile(superTile);
        int ty1,ty0 = subTile.y;
        ty1 = ty0+1;
        int tx, tx0 = subTile.x;
        int tx1 = tx0+1;
        for( int ty=ty0; ty<=ty1; ty++ ) {
            for( tx=tx0; tx<=tx1; tx++ ) {
                TileId tid = new TileId( subTile.level, tx, ty );
                TileCacheEntry tce = tileCache.get(tid);
                if( tce != null && tce.imageLoaded ) {
                    tce.ovr.setVisible(true);
                }
                else if( tid.level < tileView.zoom ) {
                    uncoverTiles(tid);
                }
            }
        }
    }


    private boolean checkBlockingTiles(TileId tid) {
        // Only ancestors up to two levels coarser than the view zoom are checked, never below
        // level 0.
        int minLevel = tileView.zoom-2;
        if( minLevel < 0 )
            minLevel = 0;
        for( int level = tid.level-1; level >= minLevel; level-- ) {
            tid = getSuperTile(tid);
            TileCacheEntry tce = tileCache.get(tid);
            if( tce != null && tce.imageLoaded ) {
                return true;
            }
        }
        return false;
    }


    private void clearCoveringTileRequest(TileId tid) {
        TileCacheEntry tce = tileCache.get(tid);
        if( tce != null ) {
            // The covering tile is dropped when the last missing tile it covered has loaded.
            if( --tce.coverRequestCount == 0 ) {
                tce.dispose();
                tileCache.remove(tid);
                uncoverTiles(tid);
            }
        }
    }


    private synchronized void doTileFollowup(TileId tid) {
        TileCacheEntry tce = tileCache.get(tid);

        logTileAction(tid,"followup");

        if( tce == null ) {
            logTileAction(tid,"followup: no entry");
            return;
        }

        if( tce.state != TileState.PRELOADED || tce.ovr == null ) {
            logTileAction(tid,"followup: wrong state");
            return;
        }

        if( tileView == null || ! isTargetTile(tid) ) {
            logTileAction(tid,"followup: ignored");
            tce.state = TileState.INIT;
            tce.ovr.remove();
            tce.ovr = null;
            return;
        }

        boolean blocked = checkBlockingTiles(tid);
        tce.ovr.setVisible(!blocked);
        tce.ovr.setTransparency(1.0f-opacity);
        tce.imageLoaded = true;
        tce.state = TileState.READY;
        // Balances the increment in requestTiles for this tile.
        numTargetTilesMissing--;

        // remove our request for the parent, decreases use count on parent
        if( tce.coveringTile != null ) {
            clearCoveringTileRequest(tce.coveringTile);
            tce.coveringTile = null;
        }

        // dispose of the subtiles covered by this tile
        clearSubtiles(tid );
    }


    /**
     * Must be called holding the lock; it rebuilds the queue and cover counts from scratch on
     * every call.
     */
    private void requestTiles() {
        if( tileView == null )
            return;

        // reset the covering state of all cached tiles
        for( TileCacheEntry tce : tileCache.values() ) {
            tce.coveringTile = null;
            tce.coverRequestCount = 0;
        }
        fetchQueue.clear();
        numTargetTilesMissing = 0;

        int baseLevel = tileView.zoom;

        // load the primary tiles needed to fill the screen;
        // any tiles which we are *missing* may be covered by loaded super-tiles up to two levels coarser
        int maxGridSize = 1 << baseLevel;
        for( int yy=tileView.y0; yy<=tileView.y1; yy++ ) {
            for( int i=tileView.x0; i<=tileView.x1; i++ ) {
                // Negative columns from a view crossing longitude 180 are wrapped into 0 ..
                // 2^zoom-1.
                int tx = (i<0) ? i+maxGridSize : i;
                TileId tid = new TileId(tileView.zoom,tx,yy);
                TileCacheEntry tce = tileCache.get(tid);
                if( tce == null ) {
                    tce = new TileCacheEntry();
                    tileCache.put(tid,tce);
                    logTileAction(tid,"new");
                }
                if( tce.state == TileState.INIT ) {
                    fetchQueue.add(tid);
                    // A new worker is started only while fewer than six are running; running
                    // workers drain the shared queue.
                    if( executor != null && fetchTaskCount < maxWorkerTasksPerProduct ) {
                        fetchTaskCount++;
                        TileFetchTask task = taskCache.get();
                        task.setOwner(tileManager,this);
                        try {
                            executor.execute(task);
                        }
                        catch( Exception | Error ex ) {
                            Log.e("TileDisplayCache", ex.getMessage(), ex);
                        }
                    }
                }
                if( ! tce.imageLoaded ) {
                    logTileAction(tid,"missing");
                    numTargetTilesMissing++;
                    // Looks one and two levels coarser; the nearest loaded one is used as
                    // coveringTile.
                    for( int lev=0; lev<2; lev++ ) {
                        tid = getSuperTile(tid);
                        TileCacheEntry tce2 = tileCache.get(tid);
                        if( tce2 != null && tce2.imageLoaded ) {
                            tce2.coverRequestCount++;
                            tce.coveringTile = tid;
                            break;
                        }
                    }
                }
            }
        }

        if( ! fetchQueue.isEmpty() )
            notifyAll();

        purge();
    }

    /** Schedules a later re-try of fetching tiles */
    private void scheduleRetry(){
        if( !retryScheduled ) {
            retryScheduled = true;
            // Several failures within 200 ms share one retry.
            handler.postDelayed(retryTask, 200);
        }
    }

    /** Resets failed tiles and requests the tiles again */
    public synchronized void retry() {
        retryScheduled = false;
        for( TileId tid : tileCache.keySet()  ) {
            TileCacheEntry tce = tileCache.get(tid);
            if( tce.state == TileState.ERROR )
                tce.state = TileState.INIT;
        }
        if( ! paused && ! quit )
            requestTiles();
    }


    private synchronized void purge() {
        for( Iterator<Map.Entry<TileId,TileCacheEntry>> it = tileCache.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<TileId,TileCacheEntry> entry = it.next();
            TileId tid = entry.getKey();
            TileCacheEntry tce = entry.getValue();
            boolean gonner = true;
            // drop tiles more than 2 levels coarser or more than 1 level finer than the current zoom level
            if( tileView == null  || tid.level < tileView.zoom-2 || tid.level > tileView.zoom+1 )
                ;
            // coarser tiles are kept only while they cover missing tiles
            else if( tid.level < tileView.zoom ) {
                if( tce.imageLoaded && tce.coverRequestCount != 0 ) {
                    gonner = false;
                    boolean blocked = checkBlockingTiles(tid);
                    tce.ovr.setVisible(!blocked);
                }
            }
            else if( tid.level == tileView.zoom ) {
                if( isTileInView(tid) ) {
                    gonner = false;
                    if( tce.imageLoaded ) {
                        boolean blocked = checkBlockingTiles(tid);
                        tce.ovr.setVisible(!blocked);
                    }
                }
            }
            else {
                // Finer tiles stay only while loaded and not hidden by a loaded ancestor.
                if( tce.imageLoaded && isTileInView(tid) )
                    if( ! checkBlockingTiles(tid) ) {
                        gonner = false;
                        tce.ovr.setVisible(true);
                    }
            }
            if( gonner ) {
                tce.dispose();
                it.remove();
            }
        }
    }
}
