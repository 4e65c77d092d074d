package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Class containing the {@link TropicalHistory history} and {@link TropicalConeForecast cone forecast} of the {@link TropicalCyclone}.
 * <p>
 * It contains the polygon points that represent the cone points and also the total bounds to represent the forecast cone.
 */
@SuppressWarnings("unused")
public final class TropicalCyclone extends APIModel {

    /**
     * Name of the {@link TropicalCyclone}
     */
    public final String                     name;
    /**
     * Points of the history forecast
     */
    public final List<TropicalCyclonePoint> historyPoints;
    /**
     * Points of the cone forecast
     */
    public final List<TropicalCyclonePoint> conePoints;
    /**
     * Bounds for this {@link TropicalCyclone}
     */
    public final LatLngBounds bounds;
    /**
     * Polygon points of this {@link TropicalCyclone}
     */
    public List<LatLng> polygonPoints;

    public String    source;
    public String    type;
    public DataValue speed;
    public DataValue direction;
    public DataValue pressure;

    /**
     * A cone-only cyclone starts with an empty history list, so the bounds come from the cone
     * points alone.
     */
    public TropicalCyclone(final TropicalConeForecast cone) {
        Preconditions.checkNotNull(cone, "cone cannot be null");

        name = cone.name;
        historyPoints = new ArrayList<>();
        conePoints = cone.tropicalPoints;
        bounds = getBounds();

        fillFields(cone);
    }


    /**
     * A history-only cyclone never calls fillFields, so polygonPoints, source, type, speed,
     * direction and pressure stay null.
     */
    public TropicalCyclone(final TropicalHistory history) {
        Preconditions.checkNotNull(history, "history cannot be null");

        this.name = history.name;
        this.historyPoints = history.tropicalPoints;
        this.conePoints = new ArrayList<>();
        bounds = getBounds();
    }

    /**
     * Special constructor to create a {@link TropicalCyclone} based on the {@link TropicalHistory history} and {@link TropicalConeForecast cone forecast}
     *
     * @param history The {@link TropicalHistory history} points
     * @param cone    The {@link TropicalConeForecast cone forecast}
     * @throws IllegalArgumentException if the {@link TropicalHistory history} and {@link TropicalConeForecast cone forecast} do not have the same name
     */
    public TropicalCyclone(final TropicalHistory history, final TropicalConeForecast cone) {
        Preconditions.checkNotNull(history, "history cannot be null");
        Preconditions.checkNotNull(cone, "cone cannot be null");

        // Names are compared ignoring case. The stored name is taken from the cone.
        if (!history.name.equalsIgnoreCase(cone.name)) {
            throw new IllegalArgumentException("History and cone must have the same name");
        }

        // The point lists are kept by reference, not copied, and the bounds are fixed once at
        // construction.
        name = cone.name;
        this.historyPoints = history.tropicalPoints;
        conePoints = cone.tropicalPoints;
        bounds = getBounds();

        fillFields(cone);
    }

    private void fillFields(final TropicalConeForecast cone) {
        polygonPoints = cone.polygonPoints;
        source = cone.source;
        type = cone.type;
        direction = cone.direction;
        speed = cone.speed;
        pressure = cone.pressure;
    }

    /**
     * Returns a rectangle that fits all the cone forecast and history points.
     */
    private LatLngBounds getBounds() {
        // If both point lists are empty the builder has no points to include.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

        // Cone and history points are merged so one box covers the whole track.
        List<TropicalCyclonePoint> totalMarkers = new ArrayList<>();
        totalMarkers.addAll(this.conePoints);
        totalMarkers.addAll(this.historyPoints);

        for (final TropicalCyclonePoint marker : totalMarkers) {
            boundsBuilder.include(marker.coordinate);
        }

        return boundsBuilder.build();
    }

    /**
     * @param point {@link TropicalCyclonePoint} to verify if the {@link TropicalCyclone} contains
     * @return {@code true} if the {@link TropicalCyclonePoint point} is found either in the {@link #conePoints} or {@link #historyPoints} collections. Otherwise, {@code false}
     */
    public boolean containsPoint(TropicalCyclonePoint point) {
        return conePoints.contains(point) || historyPoints.contains(point);
    }

    /**
     * equals and hashCode both use only name and the two point lists, so cone fields such as
     * polygonPoints, source, type, speed, direction and pressure do not affect either.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TropicalCyclone that = (TropicalCyclone) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(historyPoints, that.historyPoints) &&
                Objects.equals(conePoints, that.conePoints);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, conePoints, historyPoints);
    }

    /**
     * @return The direction of the wind as a string (i.e. SW, W, N, etc)
     */
    public String getWindDirectionDescription() {
        // A missing direction is treated as 0, which gives "N". The value is truncated to a whole
        // degree before the modulo, the same as in HurricaneHunterPoint.
        double degree = (direction != null ? direction.getSourceValue() : 0.0);

        degree = (int) degree % 360;

        if (degree < 11.25)
            return "N";
        else if (degree < 33.75)
            return "NNE";
        else if (degree < 56.25)
            return "NE";
        else if (degree < 78.75)
            return "ENE";
        else if (degree < 101.25)
            return "E";
        else if (degree < 123.75)
            return "ESE";
        else if (degree < 146.25)
            return "SE";
        else if (degree < 168.75)
            return "SSE";
        else if (degree < 191.25)
            return "S";
        else if (degree < 213.75)
            return "SSW";
        else if (degree < 236.25)
            return "SW";
        else if (degree < 258.75)
            return "WSW";
        else if (degree < 281.25)
            return "W";
        else if (degree < 303.75)
            return "WNW";
        else if (degree < 326.25)
            return "NW";
        else if (degree < 348.74)
            return "NNW";
        else
            return "N";
    }
}
