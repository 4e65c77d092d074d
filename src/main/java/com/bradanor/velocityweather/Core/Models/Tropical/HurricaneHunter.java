package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Contains information about a Hurricane Hunter.
 * Includes aircraft id, points, bounds, rotation angle for the aircraft icon and mission information.
 */
@SuppressWarnings("unused")
public final class HurricaneHunter  extends APIModel {
    public final String            aircraftId;
    public final List<HurricaneHunterPoint> points;
    public final LatLngBounds bounds;
    public final double       airplaneRotationAngle;

    //Mission information
    public String basin;
    public String missionName;
    public String missionNumber;
    public Date   issueTime;
    public String source;

    /**
     * The constructor keeps the given list rather than copying it, and bounds and rotation angle
     * are computed once here, so later changes to that list do not update them.
     */
    public HurricaneHunter(String aircraftId, List<HurricaneHunterPoint> points) {
        this.aircraftId = aircraftId;
        this.points = points;
        bounds = getBounds();
        airplaneRotationAngle = getAirplaneRotationAngle();
    }

    /**
     * The heading is taken from the first two points, with the first point treated as the newest.
     * If there are fewer than two points it is 0.
     */
    private double getAirplaneRotationAngle() {
        if (points.size() < 2)
            return 0;

        double rotationAngle = 0;

        // Here the a component is treated as latitude and b as longitude, matching how getBounds
        // reads them.
        double dy = points.get(0).coordinate.latitude - points.get(1).coordinate.latitude;
        double dx = points.get(0).coordinate.longitude - points.get(1).coordinate.longitude;

        // When dy is 0, atan(dx / dy) cannot be used, so the angle becomes 90 if dx > 0 and -90
        // otherwise.
        if (dy == 0.0) {
            // Exception case of Math.atan(dx / 0)
            if (dx > 0) {
                rotationAngle += 180;
            }
        } else if (dy < 0) {
            // A negative dy shifts the atan result by -180 so that it lands in the opposite
            // half-plane. For example, dy = -1 and dx = 1 gives -180 + -45 = -225.
            rotationAngle += -180;
        }

        if (dy != 0.0) {
            rotationAngle += Math.atan(dx / dy) * 180 / Math.PI;
        } else {
            rotationAngle += -90;
        }

        return rotationAngle;
    }

    /**
     * Latitude and longitude both narrow to the points. An empty list yields a latitude span of
     * -90 to 90, -180 as the northeast longitude and 179.99 as the southwest longitude.
     */
    private LatLngBounds getBounds() {
        double southwestLatitude = points.isEmpty() ? -90 : 90;
        double southwesLongitude = 179.99;
        double northeastLatitude = points.isEmpty() ? 90 : -90;
        double northeastLongitude = -180;

        for (final HurricaneHunterPoint point : points) {
            southwestLatitude = Math.min(southwestLatitude, point.coordinate.latitude);
            southwesLongitude = Math.min(southwesLongitude, point.coordinate.longitude);

            northeastLatitude = Math.max(northeastLatitude, point.coordinate.latitude);
            northeastLongitude = Math.max(northeastLongitude, point.coordinate.longitude);
        }

        return new LatLngBounds(new LatLng(southwestLatitude, southwesLongitude),
                                new LatLng(northeastLatitude, northeastLongitude));
    }

    /**
     * Returns if the hurricane with aircraft contains a specific point inside its collection
     *
     * @param point Hurricane Hunter Point to verify
     * @return {@code true} if the {@link HurricaneHunter} contains the point, {@code false} otherwise
     */
    public boolean containsPoint(HurricaneHunterPoint point) {
        return points.contains(point);
    }

    /**
     * Equality and hashCode use the aircraft id, points, mission name, mission number and basin.
     * They ignore bounds, angle, issueTime and source.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HurricaneHunter aircraftPaths = (HurricaneHunter) o;
        return Objects.equals(aircraftId, aircraftPaths.aircraftId) &&
                Objects.equals(points, aircraftPaths.points) &&
                Objects.equals(missionName, aircraftPaths.missionName) &&
                Objects.equals(missionNumber, aircraftPaths.missionNumber) &&
                Objects.equals(basin, aircraftPaths.basin);
    }

    @Override
    public int hashCode() {
        return Objects.hash(aircraftId, points, basin, missionName, missionNumber);
    }
}
