/*
 * Moves between the favorite-locations screens. It opens the add-location activity for a result,
 * and returns a chosen location's id to the caller as an activity result.
 */
package unnamed;

import android.content.Intent;

import com.zenletor.threatnet.FavoriteLocations.AddFavoriteLocationActivity;
import com.zenletor.threatnet.FavoriteLocations.FavoriteLocationsActivity;
import com.bradanor.velocityweather.Utilities.Preconditions;

public class FavoriteLocationsRouter implements LocationService {

    /**
     * Must be set before either method is called. Both methods dereference it.
     */
    public FavoriteLocationsActivity activity;

    @Override
    public void navigateToAddLocation() {
        Intent intent = new Intent(activity, AddFavoriteLocationActivity.class);
        // The add screen's result reaches this activity's onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void returnLocationResult(FavoriteLocation favoriteLocation) {
        // A null location throws here, before any result is set or the activity finishes.
        Preconditions.checkNotNull(favoriteLocation, "favoriteLocation cannot be null");

        Intent intent = new Intent();
        intent.putExtra("locationId", favoriteLocation.getLocationId());

        // The caller receives result code 103 and reads the id under the "locationId" extra.
        activity.setResult(103, intent);
        activity.finish();
    }
}
