/*
 * A radar site held as two final fields set once by the constructor, with equals and hashCode both
 * built from coordinate and identifier, so two sites with the same place and id are equal and hash
 * alike.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

/**
 * A NEXRAD radar site: its identifier and where it stands.
 */
public class Radar extends APIModel {
    public final LatLng coordinate;
    public final String identifier;

    public Radar(LatLng coordinate, String identifier) {
        this.coordinate = coordinate;
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Radar)) return false;
        Radar that = (Radar) o;
        // Objects.equals lets either field be null; instanceof also admits subclasses.
        return Objects.equals(coordinate, that.coordinate) && Objects.equals(identifier, that.identifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(coordinate, identifier);
    }
}
