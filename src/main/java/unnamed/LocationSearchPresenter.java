/*
 * Presenter for a saved-locations screen. It pushes the stored list to an attached view and saves
 * a placemark returned by an add-location screen. On long click it asks the view to confirm
 * removal, and it hands a clicked location back through the location service. The view can be
 * detached at any time; every method that talks to it checks for null first and otherwise skips
 * the update.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;

public class LocationSearchPresenter implements FavoriteLocationsPresenter {
    
    public LocationService locationService;
    public FavoriteLocationsView view;
    /**
     * The backing store of saved locations. It is read on every publish and changed by saving and
     * by confirmed removal.
     */
    public LocationStore locations;
    

    /**
     * Publishes at once, so a newly attached view shows current data without waiting for a change.
     */
    @Override
    public void attachView(FavoriteLocationsView view) {
        this.view = view;
        publishCurrentModels();
    }

    @Override
    public void onAddClicked() {
        navigateToAddLocation();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled. The extras must hold a Placemark under
        // the key "Placemark"; a null intent or null extras throws NullPointerException.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Placemark placemark = (Placemark) data.getExtras().getParcelable("Placemark");
            onPlacemarkSelected(placemark);
        }
    }

    public void onPlacemarkSelected(Placemark placemark) {
        Preconditions.checkNotNull(placemark, "placemark cannot be null");
        savePlacemark(placemark);
    }

    @Override
    public void onLocationLongClicked(FavoriteLocation summary) {
        Preconditions.checkNotNull(summary, "location cannot be null");
        confirmRemoval(summary);
    }

    @Override
    public void onLocationClicked(FavoriteLocation summary) {
        Preconditions.checkNotNull(summary, "location cannot be null");
        returnLocationResult(summary);
    }

    @Override
    public void onRemovalConfirmed(FavoriteLocation summary) {
        // Only changes the store. This method does not push a new list to the view.
        locations.remove(summary);
    }

    public final void publishCurrentModels() {
        List<FavoriteLocation> models = getLocations();
        publishModels(models);
    }

    public final List<FavoriteLocation> getLocations() {
        return locations.getLocations();
    }

    public final void returnLocationResult(final FavoriteLocation model) {
        locationService.returnLocationResult(model);
    }

    public final void navigateToAddLocation() {
        locationService.navigateToAddLocation();
    }

    /**
     * Nothing is removed here. Removal happens only in onRemovalConfirmed, after the view
     * confirms.
     */
    public final void confirmRemoval(final FavoriteLocation model) {
        Preconditions.checkNotNull(model, "location cannot be null");
        if (view == null) {
            return;
        }
        view.confirmRemoval(model);
    }

    /**
     * The store receives only the coordinate and the full name. The list is then read again and
     * republished, so the new entry appears in the view.
     */
    public final void savePlacemark(Placemark placemark) {
        Preconditions.checkNotNull(placemark, "placemark cannot be null");
        locations.add(placemark.coordinate, placemark.fullName);
        publishModels(getLocations());
    }

    /**
     * A null list throws even when no view is attached, because the check runs before the view
     * check.
     */
    public final void publishModels(List<FavoriteLocation> models) {
        Preconditions.checkNotNull(models, "models cannot be null");
        if (view == null) {
            return;
        }
        view.showLocations(models);
    }
}
