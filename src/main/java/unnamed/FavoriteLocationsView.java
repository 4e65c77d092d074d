package unnamed;

import java.util.List;

/**
 * The favourite locations screen as its presenter sees it.
 */
public interface FavoriteLocationsView {
    void showLocations(List<FavoriteLocation> locations);

    /**
     * Only asks the user; nothing is removed until the presenter hears onRemovalConfirmed.
     */
    void confirmRemoval(FavoriteLocation location);
}
