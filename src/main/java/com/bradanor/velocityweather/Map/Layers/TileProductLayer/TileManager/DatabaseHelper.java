/*
 * Creates and versions the SQLite file that caches tile images, through the SQLiteOpenHelper
 * callbacks. onCreate builds a tiles table with a unique key on (product, level, x, y) and a meta
 * table that holds one revision row. onUpgrade rebuilds both tables from scratch.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * This class is responsible for opening and closing the database as well as the schema.
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
     * every cached tile and resets the stored revision to 0.
     */
    public static final int DATABASE_VERSION = 5;
    public static final String DATABASE_NAME = "tilecache.db";

    public DatabaseHelper( Context context )
    {
        super( context, DATABASE_NAME, null, DATABASE_VERSION );
    }

    @Override
    public void onCreate( SQLiteDatabase db )
    {
        // Failures are only logged, so a failed create can leave the schema partly or wholly
        // missing instead of aborting the open.
        try
        {
            db.execSQL( "create table tiles (" +
                    "_id integer primary key autoincrement, " +
                    "product integer not null, " +
                    " level integer not null, " +
                    "x integer not null, " +
                    "y integer not null, " +
                    "image blob, " +
                    "unique (product, level, x, y))" );
            createMetaTable( db );
        }
        catch ( Exception e )
        {
            Log.e( "onCreate", e.getLocalizedMessage() );
        }
    }

    /**
     * Seeds the single meta row with _id 0. setProductConfigRevision in TileCacheDatabase updates
     * exactly that id, so this row must exist for a revision to be stored.
     */
    private void createMetaTable( SQLiteDatabase db )
    {
        db.execSQL( "create table meta ("
                + "_id integer primary key, "
                + "revision integer not null)" );

        ContentValues cv = new ContentValues();
        cv.put( "_id", 0 );
        cv.put( "revision", 0 );

        db.insert( "meta", null, cv );
    }

    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
    {
        // Nothing is migrated: both tables are dropped and recreated empty.
        db.execSQL( "drop table if exists tiles" );
        db.execSQL( "drop table if exists meta" );

        onCreate( db );
    }
}
