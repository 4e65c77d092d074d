/*
 * Converts between latitude/longitude, spherical Mercator meters and zoom-scaled grid coordinates.
 * latLonToMeters and metersToLatLon are inverses, as are metersToPixels and pixelsToMeters. The
 * two helpers at the end chain them, with the zoom clamped to 0..MAX_ZOOM. Units are sized so the
 * whole world spans 2^zoom units on each axis, and y grows northward from the southern edge.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

public class GlobalMercator
{
    public static final int MAX_ZOOM = 21;

    /**
     * Equatorial circumference for a radius of 6378137 m, about 40075016.69 m. This is the width
     * of one unit at zoom 0.
     */
    public static final double initialResolution = 2 * Math.PI * 6378137;
    /**
     * Value of the max coordinate in meters.
     */
    public static final double originShift = 2 * Math.PI * 6378137 / 2.0;

    /**
     * Holds one entry for each zoom from 0 to MAX_ZOOM, each half the one before; zoom 1 gives
     * about 20037508.34 m per unit.
     */
    public static final double[] resolutionTable = new double[ 22 ];

    static
    {
        for( int i = 0; i <= MAX_ZOOM; i++ )
        {
            resolutionTable[i] = initialResolution / Math.pow( 2, i );
        }
    }

    public static class LatLon
    {
        public final double lon;
        public final double lat;

        public LatLon( double lat, double lon )
        {
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public String toString()
        {
            return String.format( "( %1$.6f, %2$.6f )", lat, lon );
        }
    }

    public static class Point
    {
        public final double x;
        public final double y;

        public Point( double x, double y )
        {
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString()
        {
            return String.format( "( %1$.6f, %2$.6f )", x, y );
        }
    }

    /**
     * Example: lat 0, lon 180 gives tan(π/4) = 1 and a log of 0, so my = 0 and mx = originShift.
     */
    public static Point latLonToMeters( double lat, double lon )
    {
        double my = Math.log( Math.tan( ( 90 + lat ) * Math.PI / 360.0 ) ) / ( Math.PI / 180.0 );
        my = my * originShift / 180.0;
        double mx = lon * originShift / 180.0;

        return new Point( mx, my );
    }

    public static LatLon metersToLatLon( double mx, double my )
    {
        my /= originShift;
        my *= 180;
        double lat = Math.atan( Math.exp( my * Math.PI / 180.0 ) ) * 2 - Math.PI / 2;
        lat *= ( 180 / Math.PI );

        double lon = ( mx / originShift ) * 180;

        return new LatLon( lat, lon );
    }

    /**
     * Shifts the origin to the south-west corner, then divides by the zoom's resolution. A zoom
     * outside 0..21 throws ArrayIndexOutOfBoundsException from the table lookup.
     */
    public static Point metersToPixels( double mx, double my, int zoom )
    {
        double res = resolutionTable[zoom];
        double px = ( mx + originShift ) / res;
        double py = ( my + originShift ) / res;
        return new Point( px, py );
    }

    public static Point pixelsToMeters( double px, double py, int zoom )
    {
        double res = resolutionTable[zoom];
        double mx = px * res - originShift;
        double my = py * res - originShift;
        return new Point( mx, my );
    }

    /**
     * Example: x = 1, y = 1 at zoom 1 gives meters (0, 0) and so LatLon (0, 0), the centre of the
     * world at that zoom.
     */
    public static LatLon getTileCorner( double x, double y, int zoom )
    {
        if ( zoom < 0 )
        {
            zoom = 0;
        }
        else if ( zoom > MAX_ZOOM )
        {
            zoom = MAX_ZOOM;
        }
        Point corner = pixelsToMeters( x, y, zoom );
        return metersToLatLon( corner.x, corner.y );
    }

    //Use floor to get what fullmap grid coordinate a specific lat and lon is in.
    public static Point getTileGridCoords( double lat, double lon, int zoom )
    {
        if ( zoom < 0 )
        {
            zoom = 0;
        }
        else if ( zoom > MAX_ZOOM )
        {
            zoom = MAX_ZOOM;
        }
        // The result is fractional, and flooring x and y gives the cell index; for example, lat 0,
        // lon 0 at zoom 1 gives (1, 1).
        Point meters = latLonToMeters( lat, lon );
        Point pixelCoords = metersToPixels( meters.x, meters.y, zoom );
        return new Point( pixelCoords.x, pixelCoords.y );
    }
}
