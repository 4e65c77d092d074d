/*
 * Groups several SpaghettiPlotModel tracks and computes one LatLngBounds covering every point of
 * every model when constructed. Because bounds is filled once in the constructor, it reflects the
 * models as they were then. Equality and hashing use only bounds and models.
 */
package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Date;
import java.util.List;

/**
 * Contains multiple {@link SpaghettiPlotModel} and returns the {@link LatLngBounds} that can contain all the models for easier handling.
 *
 */
@SuppressWarnings("unused")
public final class SpaghettiPlot extends APIModel {
    public final List<SpaghettiPlotModel> models;
    public final LatLngBounds bounds;

    public String name;
    public String type;
    public Date issueTime;

    public SpaghettiPlot(List<SpaghettiPlotModel> hosts) {
        // Rejects a null or empty list. getBounds below reads models, so this assignment must come
        // first.
        this.models = Preconditions.checkNotNullOrEmpty(hosts, "hosts cannot be null or empty");
        bounds = getBounds();
    }

    /**
     * Returns the smallest {@link LatLngBounds} that can contains all the points of the models
     */
    private LatLngBounds getBounds() {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

        for (final SpaghettiPlotModel model : models) {
            for (final SpaghettiPlotPoint point : model.points)
                boundsBuilder.include(point.coordinate);
        }

        // build throws IllegalStateException when no coordinate was included, for example when
        // every model has an empty point list.
        return boundsBuilder.build();
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final SpaghettiPlot that = (SpaghettiPlot) o;

        // name, type and issueTime are ignored here and in hashCode.
        if (!bounds.equals(that.bounds)) return false;
        return models.equals(that.models);
    }

    @Override
    public int hashCode() {
        int result = bounds.hashCode();
        result = 31 * result + models.hashCode();
        return result;
    }
}
