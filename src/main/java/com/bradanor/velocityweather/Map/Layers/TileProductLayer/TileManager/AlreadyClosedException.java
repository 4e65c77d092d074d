package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

/**
 * Thrown when a Database cannot provide new Reservations to be made.
 */
public class AlreadyClosedException extends Exception
{
    /**
     * Checked exception thrown by DatabaseReservationCounter once the database is closed.
     */
    public static final long serialVersionUID = 1L;
}
