/*
 * Stores and reads tile image blobs and a product configuration revision through DatabaseHelper,
 * while holding a reservation from DatabaseReservationCounter. The constructor takes one
 * reservation for the object's own lifetime and close gives it back. The helper is therefore
 * closed only after that reservation and every other one from getReservation have been released.
 * Reads return null or 0 on a miss or an error, and failures in putTile and purgeTiles are logged
 * rather than thrown.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Database API for storing and retrieving tile data from a sqllite database. This wraps the sql implementation of the
 * underlying working but also manages the Reservations to ensure we never close the database while it is being used.
 * <p>
 * Database schema managed by DatabaseHelper
 *
 */
public class TileCacheDatabase
{
    public static final String TAG = "TileCacheDb";

    /**
     * Matches the table's unique key columns, so a lookup finds at most one row.
     */
    public static final String fetchSelection = "product = ? and level = ? and x = ? and y = ?";
    public static final String[] fetchCol = { "image" };


    public final DatabaseHelper dbHelper;
    public final DatabaseReservationCounter dbReservationCounter;
    public final DatabaseReservationCounter.Reservation dbReservation;


    public TileCacheDatabase( Context context )
    {
        dbHelper = new DatabaseHelper( context );
        dbReservationCounter = new DatabaseReservationCounter( dbHelper );
        // Holds the count at one or more until close, so short-lived reservations taken by other
        // callers cannot close the database when they release.
        dbReservation = getReservation();
    }

    /**
     * Calling this twice has no further effect, because Reservation.release ignores repeat calls.
     */
    public void close()
    {
        dbReservation.release();
    }

    public int getProductConfigRevision()
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String col[] = { "revision" };
        Cursor cursor = null;
        try
        {
            cursor = db.query( "meta", col, null, null, null, null, null );
            if ( cursor.moveToFirst() )
            {
                //only 1 row
                return cursor.getInt( 0 );
            }
        }
        catch ( Exception e )
        {
            Log.e( "TileCacheDatabase", "getProductConfigRevision()" + e.getLocalizedMessage() );
        }
        finally
        {
            if ( cursor != null )
            {
                cursor.close();
            }
        }

        // Reached when the meta row is missing or the query failed, so callers cannot tell a
        // stored 0 from an error.
        return 0;
    }

    public DatabaseReservationCounter.Reservation getReservation()
    {
        return dbReservationCounter.getReservation();
    }

    public byte[] getTile( int product, int level, int x, int y )
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Values are bound as strings; the integer affinity of the columns converts them for the
        // comparison.
        String whereArgs[] = new String[ 4 ];

        whereArgs[0] = Integer.toString( product );
        whereArgs[1] = Integer.toString( level );
        whereArgs[2] = Integer.toString( x );
        whereArgs[3] = Integer.toString( y );

        Cursor cursor = null;
        try
        {
            cursor = db.query( "tiles", fetchCol, fetchSelection, whereArgs, null, null, null );
            if ( cursor.moveToFirst() )
            {
                //only 1 row
                return cursor.getBlob( 0 );
            }
        }
        catch ( Exception e )
        {
            Log.e( "TileManager", e.getLocalizedMessage() );
        }
        finally
        {
            if ( cursor != null )
            {
                cursor.close();
            }
        }

        // null means either that no tile is cached or that the query failed.
        return null;
    }

    public void purgeAllTiles()
    {
        // Unlike purgeTiles, this method lets exceptions propagate to the caller.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete( "tiles", null, null );
    }

    public void purgeTiles( int productId )
    {
        try
        {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String[] args = { Integer.toString( productId ) };
            db.delete( "tiles", "product = ?", args );
        }
        catch ( Exception e )
        {
            Log.e( "purgeTiles", e.getLocalizedMessage() );
        }
    }

    public void putTile( int product, int level, int x, int y, byte[] image )
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put( "product", product );
        cv.put( "level", level );
        cv.put( "x", x );
        cv.put( "y", y );

        cv.put( "image", image );

        try
        {
            // A tile already stored for the same product, level, x and y breaks the unique
            // constraint. insertOrThrow then throws, the error is logged, and the existing image
            // is kept.
            db.insertOrThrow( "tiles", null, cv );
        }
        catch ( Exception e )
        {
            Log.e( "TileManager", e.getLocalizedMessage() );
        }
    }

    public void setProductConfigRevision( int revision )
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put( "revision", revision );
        // Targets the row with _id 0 that DatabaseHelper inserts at creation; if that row is
        // absent, the update changes nothing.
        String wherearg[] = { "0" };
        db.update( "meta", cv, "_id = ?", wherearg );
    }


}
