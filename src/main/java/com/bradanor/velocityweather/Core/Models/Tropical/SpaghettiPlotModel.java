package com.bradanor.velocityweather.Core.Models.Tropical;

import java.util.List;
import java.util.Objects;

/**
 * One forecast model's track in a spaghetti plot, drawn in its colour.
 */
public final class SpaghettiPlotModel {
    public final String name;
    public final int color;
    public final List<SpaghettiPlotPoint> points;

    public SpaghettiPlotModel(String name, int color, List<SpaghettiPlotPoint> points) {
        this.name = name;
        this.color = color;
        this.points = points;
    }

    /** The model's code, which names it: its markers carry it as their title. */
    public String getCode() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpaghettiPlotModel)) return false;
        SpaghettiPlotModel that = (SpaghettiPlotModel) o;
        // Points compare as ordered lists, so the same positions in another order make a different
        // model.
        return color == that.color && Objects.equals(name, that.name) && Objects.equals(points, that.points);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal models hash alike.
        return Objects.hash(name, color, points);
    }
}
