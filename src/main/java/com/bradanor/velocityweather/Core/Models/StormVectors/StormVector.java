/*
 * Holds one storm vector's detection, hail, motion and related values as public final fields,
 * filled through a Builder that requires a coordinate, identifier and type string. The private
 * constructor copies the builder's values. Only when the speed's source value is above zero and a
 * heading is present, it then builds a Fan: a tip point, two cone points 30 degrees either side,
 * an arc polygon, an arrow polyline and a bounding box, all projected from the coordinate.
 * getTitle combines the type, two identifier characters and getWindDirectionDescription into
 * display text. equals and hashCode use the same fifteen values and leave out fan.
 */
package com.bradanor.velocityweather.Core.Models.StormVectors;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * {@link StormVector} serves as a container for storm vector data. This data is comprised of 4 main subsets:
 * <ul>
 * <li>Detection</li>
 * <li>Severe weather</li>
 * <li>Hail</li>
 * <li>Motion</li>
 * </ul>
 * <p>
 * Care should be taken when handling null values.
 */
public final class StormVector extends APIModel {

    /**
     * Kept only in source, so it is not present at runtime; it marks the type field and the
     * builder's type parameter, which take the string constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
    public static final String STORM = "Storm";
    public static final String MESO = "MESO";
    public static final String TVS = "TVS";
    /**
     * getTitle shows both tornado types as "Tornado"; the other constants appear in the title
     * unchanged.
     */
    public static final String TORNADOLOW = "Tornado Low";
    public static final String TORNADOHIGH = "Tornado High";
    public static final String HAIL = "Hail";
    public static final String HIGHWINDS = "High winds";
    public static final String NWSHAIL = "NWS Hail";
    public static final String SEVEREHAIL = "Severe Hail";
    public static final String EXTREMEHAIL = "Extreme Hail";
    /**
     * Null unless the speed's source value is above zero and a heading is set, so readers need a
     * null check.
     */
    public final Fan fan;

    // <editor-fold defaultstate="collapsed" desc="Storm vector metadata members">

    // region Detection

    /**
     * An identifier (label) of the storm.
     */
    public final String identifier;

    /**
     * The identified location of the storm.
     */
    public final LatLng coordinate;
    // endregion


    // region Severe weather

    /**
     * The top of the storm.
     */
    public final DataValue top;
    // endregion


    // region Hail

    /**
     * The probability of hail.
     */
    public final DataValue hail;

    /**
     * The probability of severe hail. This should be used in conjunction with
     * #hail
     */
    public final DataValue severeHail;

    /**
     * The maximum hail size.
     */
    public final DataValue hailSize;
    // endregion


    // region Motion

    /**
     * The speed of motion.
     */
    public final DataValue speed;

    /**
     * The heading of motion.
     */
    public final DataValue heading;
    // endregion

    /**
     * The maximum reflectivity.
     */
    public final DataValue maxReflectivity;

    /**
     * The height of maximum reflectivity.
     */
    public final DataValue height;

    /**
     * The vertically integrated liquid.
     */
    public final DataValue vil;

    /**
     * A primitive, so it is 0.0 when the builder never sets it.
     */
    public final double bti;

    /**
     * The shear rate.
     */
    public final DataValue shearRate;

    /**
     * Storm type.
     */
    @Type
    public final String type;

    /**
     * The date and time this storm vector was issued.
     */
    public final Date issueTime;
    // </editor-fold>

    private StormVector(final Builder builder) {
        // Plain field copies. The Fan below must come after them, because its getBounds reads this
        // object's speed and heading fields.
        coordinate = builder.coordinate;
        identifier = builder.identifier;
        speed = builder.speed;
        heading = builder.heading;
        maxReflectivity = builder.maxReflectivity;
        height = builder.height;
        vil = builder.vil;
        top = builder.top;
        bti = builder.bti;
        hail = builder.hail;
        severeHail = builder.severeHail;
        hailSize = builder.hailSize;
        shearRate = builder.shearRate;
        type = builder.type;
        issueTime = builder.issueTime;

        Fan tmpFan = null;
        // A zero, negative or missing speed, or a missing heading, leaves fan null. Fan is an
        // inner class, so creating it here ties it to this StormVector; if it were built before
        // speed and heading were assigned, getBounds would skip its points.
        if (speed != null && speed.getSourceValue() > 0) {
            if (heading != null) {
                tmpFan = new Fan(coordinate, speed, heading);
            }
        }
        fan = tmpFan;
    }

    /**
     * The three arguments are the values the Builder requires; everything else is optional.
     */
    public static Builder builder(final LatLng inCoordinate, final String inIdentifier, @Type final String type) {
        return new Builder(inCoordinate, inIdentifier, type);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final StormVector stormVector = (StormVector) o;

        // Compares the fifteen stored values but not fan, which is derived from coordinate, speed
        // and heading; bti is boxed to Double.
        return Objects.equals(identifier, stormVector.identifier)
                && Objects.equals(coordinate, stormVector.coordinate)
                && Objects.equals(speed, stormVector.speed)
                && Objects.equals(heading, stormVector.heading)
                && Objects.equals(maxReflectivity, stormVector.maxReflectivity)
                && Objects.equals(height, stormVector.height)
                && Objects.equals(vil, stormVector.vil)
                && Objects.equals(top, stormVector.top)
                && Objects.equals(bti, stormVector.bti)
                && Objects.equals(hail, stormVector.hail)
                && Objects.equals(severeHail, stormVector.severeHail)
                && Objects.equals(hailSize, stormVector.hailSize)
                && Objects.equals(shearRate, stormVector.shearRate)
                && Objects.equals(type, stormVector.type)
                && Objects.equals(issueTime, stormVector.issueTime);
    }

    /**
     * Gets the title for this storm vector.
     *
     * The title consists of the storm type, a two-letter name taken from the identifier and a
     * motion description (e.g. "NNE-50", or "New" when the storm has no speed), for example:
     * <ol>
     * <li>Storm "AA" NNE-50</li>
     * <li>Tornado "AA" New</li>
     * </ol>
     *
     * @return The title of the storm
     */
    public String getTitle() {
        String speedDescription;
        // Only a source value of exactly 0 gives "New"; a negative source value still takes the
        // formatted branch.
        if (speed == null || speed.getSourceValue() == 0) {
            speedDescription = "New";
        } else {
            try {
                // %.0f rounds to a whole number, so 49.6 prints as 50, giving for example
                // "NNE-50".
                speedDescription = String.format(Locale.US,
                        "%s-%.0f",
                        getWindDirectionDescription(),
                        speed.getValue(Units.KilometerPerHour, Units.MilePerHour));
            } catch (Exception e) {
                // Fallback used if the formatted branch throws: the source value times 3600 times
                // 0.000621371192, truncated by the int cast. A source value of 10 gives 22.37 and
                // prints as 22; the exception is printed but not rethrown.
                int speedVal = (int) (speed.getSourceValue() * 60 * 60 * 0.000621371192);
                speedDescription = String.format("%s-%s", getWindDirectionDescription(), speedVal);
                e.printStackTrace();
            }
        }

        // Takes the fifth and sixth characters, so the identifier must be at least six characters
        // long or substring throws StringIndexOutOfBoundsException; "xxxxab" yields "AB".
        String name = identifier.substring(4, 6).toUpperCase();

        String severeType = type;
        // Objects.equals keeps this null-tolerant, though the builder already requires a non-null
        // type.
        if (Objects.equals(severeType, StormVector.TORNADOHIGH) || Objects.equals(severeType, StormVector.TORNADOLOW)) {
            severeType = "Tornado";
        }
        return String.format("%s \"%s\" %s", severeType, name, speedDescription);
    }

    /**
     * Gives a text representation of the storm's direction.
     *
     * @return The direction of the storm. E.g.: "SSW".
     */
    public String getWindDirectionDescription() {
        if (heading == null)
            return "N";

        // Adds 180, so the text names the direction opposite the heading value, then truncates to
        // a whole degree before taking the remainder. Heading 10 gives 190, "S"; heading 200.7
        // gives 380, then 20, "NNE". Java's % keeps the sign, so a heading of -181 or lower gives
        // a negative angle, which the first test returns as "N".
        double angle = ((int)(heading.getSourceValue() + 180)) % 360;

        // Sixteen 22.5-degree sectors, each centred on a compass point. Because angle is a whole
        // number, 11 maps to "N" and 12 to "NNE", and 348 maps to "NNW" while 349 maps to "N".
        if (angle < 11.25)
            return "N";
        else if (angle < 33.75)
            return "NNE";
        else if (angle < 56.25)
            return "NE";
        else if (angle < 78.75)
            return "ENE";
        else if (angle < 101.25)
            return "E";
        else if (angle < 123.75)
            return "ESE";
        else if (angle < 146.25)
            return "SE";
        else if (angle < 168.75)
            return "SSE";
        else if (angle < 191.25)
            return "S";
        else if (angle < 213.75)
            return "SSW";
        else if (angle < 236.25)
            return "SW";
        else if (angle < 258.75)
            return "WSW";
        else if (angle < 281.25)
            return "W";
        else if (angle < 303.75)
            return "WNW";
        else if (angle < 326.25)
            return "NW";
        else if (angle < 348.74)
            return "NNW";
        else return "N";
    }

    @Override
    public int hashCode() {
        // Uses the same fifteen values as equals, so equal vectors hash equally; fan is left out
        // as in equals.
        return Objects.hash(identifier, coordinate, speed, heading, maxReflectivity, height, vil, top, bti, hail,
                severeHail, hailSize, shearRate, type, issueTime);
    }

    /**
     * Builder to construct a {@link StormVector}.
     */
    public static final class Builder {
        /**
         * Public fields that build copies as they are; there are setters for all of them except
         * type, identifier and coordinate, which come from the constructor.
         */
        public String type;
        public String identifier;
        public final LatLng coordinate;
        public DataValue speed;
        public DataValue heading;
        public DataValue maxReflectivity;
        public DataValue height;
        public DataValue vil;
        public DataValue top;
        public double bti;
        public DataValue hail;
        public DataValue severeHail;
        public DataValue hailSize;
        public DataValue shearRate;
        public Date issueTime;

        /**
         * Each required argument passes through Preconditions.checkNotNull with its own message;
         * the optional DataValue and Date fields start null and bti starts at 0.0.
         */
        private Builder(final LatLng inCoordinate,
                       final String inIdentifier,
                       final String inStormVectorType) {
            coordinate = Preconditions.checkNotNull(inCoordinate, "coordinate cannot be null");
            identifier = Preconditions.checkNotNull(inIdentifier, "identifier cannot be null");
            type = Preconditions.checkNotNull(inStormVectorType, "type cannot be null");
        }

        public Builder bti(final double inBti) {
            bti = inBti;
            return this;
        }

        /**
         * Each call builds a new StormVector and recomputes its Fan from the builder's values at
         * that moment.
         */
        public StormVector build() {
            return new StormVector(this);
        }

        public Builder hail(final DataValue inHail) {
            hail = inHail;
            return this;
        }

        public Builder hailSize(final DataValue inHailSize) {
            hailSize = inHailSize;
            return this;
        }

        public Builder heading(final DataValue inHeading) {
            heading = inHeading;
            return this;
        }

        public Builder height(final DataValue inHeight) {
            height = inHeight;
            return this;
        }

        public Builder issueTime(final Date inIssueTime) {
            issueTime = inIssueTime;
            return this;
        }

        public Builder maxReflectivity(final DataValue inMaxReflectivity) {
            maxReflectivity = inMaxReflectivity;
            return this;
        }

        public Builder severeHail(final DataValue inSevereHail) {
            severeHail = inSevereHail;
            return this;
        }

        public Builder shearRate(final DataValue inShearRate) {
            shearRate = inShearRate;
            return this;
        }

        public Builder speed(final DataValue inSpeed) {
            speed = inSpeed;
            return this;
        }

        public Builder top(final DataValue inTop) {
            top = inTop;
            return this;
        }

        public Builder vil(final DataValue inVil) {
            vil = inVil;
            return this;
        }
    }

    /**
     * {@link Fan} holds the calculated coordinates of a storm vector.
     */
    public class Fan {
        /**
         * Five points drawn as one polyline: start, tip, one barb end, tip again, the other barb
         * end.
         */
        public final List<LatLng> arrowPoints;
        public final LatLng fromPoint;
        public final LatLng leftConePoint;
        public final LatLng rightConePoint;
        /**
         * Nine points that close on fromPoint: the start, then arc points at bearing offsets -30,
         * -20, -10, 0, +10, +20 and +30, then the start again.
         */
        public final List<LatLng> polygonPoints;
        public final LatLng toPoint;
        public final LatLngBounds bounds;

        public Fan(final LatLng point, final DataValue speed, final DataValue heading) {
            Preconditions.checkNotNull(point, "coordinate cannot be null");
            Preconditions.checkNotNull(speed, "speed cannot be null");
            Preconditions.checkNotNull(heading, "heading cannot be null");
            fromPoint = point;

            // The projected bearing is heading minus 180, and the distance is the speed's source
            // value times 3600/1000 km. A source value of 10 with heading 200 puts toPoint 36 km
            // from fromPoint at bearing 20. toPoint and the two cone points must be set before
            // getPolygonPoints and getArrowPolylinePoints, which read them, and getBounds runs
            // last for the same reason.
            toPoint = getCoordinateOnDistance(fromPoint, speed.getSourceValue() * 3600 / 1000, heading.getSourceValue() - 180);
            leftConePoint = getCoordinateOnDistance(fromPoint, speed.getSourceValue() * 3600 / 1000, heading.getSourceValue() - 180 - 30);
            rightConePoint = getCoordinateOnDistance(fromPoint, speed.getSourceValue() * 3600 / 1000, heading.getSourceValue() - 180 + 30);
            polygonPoints = Collections.unmodifiableList(getPolygonPoints(fromPoint, speed.getSourceValue() * 3600 / 1000, heading.getSourceValue() - 180));
            // The arrow passes the heading itself, not heading minus 180, so its barbs point back
            // from the tip toward the start.
            arrowPoints = Collections.unmodifiableList(getArrowPolylinePoints(fromPoint, toPoint, speed.getSourceValue() * 3600 / 1000, heading.getSourceValue()));
            bounds = getBounds();
        }

        private double degreesFromRadians(double radians) {
            return radians * (180.0 / Math.PI);
        }

        private List<LatLng> getArrowPolylinePoints(final LatLng inStartPoint, final LatLng inEndPoint, final double inTotalDistance, final double inDirection) {
            List<LatLng> polylinePoints = new ArrayList<>();

            // Draw a polyline from the start point to the end point
            polylinePoints.add(inStartPoint);
            polylinePoints.add(inEndPoint);

            // Draw two smaller lines to complete the arrow point
            double smallLineDistance = inTotalDistance / 10;
            polylinePoints.add(getCoordinateOnDistance(inEndPoint, smallLineDistance, inDirection - 30));

            // Returning to the tip lets a single polyline draw both barbs.
            polylinePoints.add(inEndPoint);
            polylinePoints.add(getCoordinateOnDistance(inEndPoint, smallLineDistance, inDirection + 30));

            return polylinePoints;
        }

        private LatLngBounds getBounds() {
            // Extremes start inverted so the first point's coordinates replace them.
            double minLat = 90.0;
            double minLng = 179.99;
            double maxLat = -90.0;
            double maxLng = -180.0;

            // The check reads the enclosing StormVector's speed and heading, not the constructor
            // arguments; only the start, tip and two cone points widen the box.
            if (speed != null && speed.getSourceValue() > 0 && heading != null) {
                minLat = Math.min(minLat, fromPoint.latitude);
                minLng = Math.min(minLng, fromPoint.longitude);
                maxLat = Math.max(maxLat, fromPoint.latitude);
                maxLng = Math.max(maxLng, fromPoint.longitude);

                minLat = Math.min(minLat, toPoint.latitude);
                minLng = Math.min(minLng, toPoint.longitude);
                maxLat = Math.max(maxLat, toPoint.latitude);
                maxLng = Math.max(maxLng, toPoint.longitude);

                minLat = Math.min(minLat, leftConePoint.latitude);
                minLng = Math.min(minLng, leftConePoint.longitude);
                maxLat = Math.max(maxLat, leftConePoint.latitude);
                maxLng = Math.max(maxLng, leftConePoint.longitude);

                minLat = Math.min(minLat, rightConePoint.latitude);
                minLng = Math.min(minLng, rightConePoint.longitude);
                maxLat = Math.max(maxLat, rightConePoint.latitude);
                maxLng = Math.max(maxLng, rightConePoint.longitude);
            }

            return new LatLngBounds(
                    new LatLng(minLat, minLng),
                    new LatLng(maxLat, maxLng)
            );
        }

        /**
         * Great-circle destination on a sphere of radius 6371 km: the angular distance is distance
         * over radius, and lat2 and lng2 follow the spherical destination formula for a bearing
         * measured clockwise from north.
         */
        private LatLng getCoordinateOnDistance(final LatLng point, final double distanceInKm, final double inBearingDegrees) {
            final double earthRadiusInKm = 6371;

            // A bearing of exactly 180 is replaced by 180.1f, widened to double; every other
            // bearing is used as given.
            final double bearingDegrees = (inBearingDegrees == 180) ? 180.1f : inBearingDegrees;
            final double distRatio = distanceInKm / earthRadiusInKm;
            final double distRatioSine = Math.sin(distRatio);
            final double distRatioCosine = Math.cos(distRatio);
            final double bearingRad = radiansFromDegrees(bearingDegrees);
            final double lat1 = radiansFromDegrees(point.latitude);
            final double lng1 = radiansFromDegrees(point.longitude);

            final double lat2 = Math.asin(Math.sin(lat1) * distRatioCosine +
                    Math.cos(lat1) * distRatioSine * Math.cos(bearingRad));

            final double x = distRatioCosine - Math.sin(lat1) * Math.sin(lat2);
            final double y = Math.sin(bearingRad) * distRatioSine * Math.cos(lat1);
            final double lng2 = lng1 + Math.atan2(y, x);

            final double lng3 = Math.IEEEremainder(lng2 + 3 * Math.PI, (2 * Math.PI)) - Math.PI; // normalize to -180..+180º
            return new LatLng(
                    degreesFromRadians(lat2),
                    degreesFromRadians(lng3)
            );
        }

        /**
         * Relies on leftConePoint, toPoint and rightConePoint being set already; the four
         * intermediate arc points are computed here and not stored separately.
         */
        private List<LatLng> getPolygonPoints(final LatLng inFromPoint, final double inTotalDistance, final double inDirection) {
            List<LatLng> polygonPoints = new ArrayList<>();
            polygonPoints.add(inFromPoint);
            polygonPoints.add(leftConePoint);
            polygonPoints.add(getCoordinateOnDistance(inFromPoint, inTotalDistance, inDirection - 20));
            polygonPoints.add(getCoordinateOnDistance(inFromPoint, inTotalDistance, inDirection - 10));

            polygonPoints.add(toPoint);

            polygonPoints.add(getCoordinateOnDistance(inFromPoint, inTotalDistance, inDirection + 10));
            polygonPoints.add(getCoordinateOnDistance(inFromPoint, inTotalDistance, inDirection + 20));
            polygonPoints.add(rightConePoint);
            polygonPoints.add(inFromPoint);

            return polygonPoints;
        }

        private double radiansFromDegrees(double degrees) {
            return degrees * (Math.PI / 180.0);
        }

    }
}
