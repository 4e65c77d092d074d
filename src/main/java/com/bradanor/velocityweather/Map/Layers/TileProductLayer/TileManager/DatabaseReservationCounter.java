/*
 * Counts open reservations on a SQLiteOpenHelper and closes the helper when the count falls back
 * to zero. Each Reservation adds one when it is created and removes one on its first release. Once
 * the helper is closed, new reservations fail and getReservation returns null.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class manages the reservations for the tile cache database relieving us of that responsibility
 * and enforcing safety.
 *
 */
public class DatabaseReservationCounter
{
    public int refCount = 0;
    public boolean closed = false;
    public final SQLiteOpenHelper db;

    public DatabaseReservationCounter( SQLiteOpenHelper helper )
    {
        db = helper;
    }

    public class Reservation
    {
        public boolean released = false;

        public Reservation()
                throws AlreadyClosedException
        {
            addRef();
        }

        public void release()
        {
            // Repeated calls are ignored, so each reservation lowers the count at most once.
            if ( !released )
            {
                released = true;
                DatabaseReservationCounter.this.release();
            }
        }
    }

    private synchronized void addRef() throws AlreadyClosedException
    {
        if ( closed )
        {
            throw new AlreadyClosedException();
        }
        refCount++;
    }

    private synchronized void release()
    {
        refCount--;
        // The count starts at 0, so the close happens only after at least one reservation was
        // taken and then released. The closed flag never resets, so the counter cannot reopen.
        if ( refCount == 0 && !closed )
        {
            db.close();
            closed = true;
        }
    }

    public Reservation getReservation()
    {
        try
        {
            return new Reservation();
        }
        catch ( AlreadyClosedException e )
        {
            // A closed counter yields null instead of the exception, so callers must check the
            // result.
            return null;
        }
    }
}
