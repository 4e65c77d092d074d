package unnamed;

import com.zenletor.threatnet.FavoriteLocations.FavoriteLocationsActivity;

/**
 * Subcomponent that injects a FavoriteLocationsActivity; its Builder is seeded with the activity.
 */
public interface FavoriteLocationsSubcomponent extends Sink<FavoriteLocationsActivity> {
    /**
     * Seeded with the activity it injects before it builds the subcomponent.
     */
    abstract class Builder extends Sink.BaseSink<FavoriteLocationsActivity> {}
}
