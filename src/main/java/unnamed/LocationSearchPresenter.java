package unnamed;

import android.content.Intent;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;

public class LocationSearchPresenter implements LocationPresenter {
    
    public LocationService locationService;
    public LocationView view;
    public LocationStore locations;
    

    @Override
    public void attachView(LocationView view) {
        this.view = view;
        publishCurrentModels();
    }

    @Override
    public void onReset() {
        clearLocations();
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK
        if (requestCode == 1 && resultCode == -1) {
            Placemark placemark = (Placemark) data.getExtras().getParcelable("Placemark");
            onPlacemarkSelected(placemark);
        }
    }

    public void onPlacemarkSelected(Placemark placemark) {
        Preconditions.checkNotNull(placemark, "placemark cannot be null");
        savePlacemark(placemark);
    }

    @Override
    public void onLocationAdded(LocationSummary summary) {
        Preconditions.checkNotNull(summary, "location cannot be null");
        addLocation(summary);
    }

    @Override
    public void removeLocation(LocationSummary summary) {
        Preconditions.checkNotNull(summary, "location cannot be null");
        addLocationToStore(summary);
    }

    public final void publishCurrentModels() {
        List<LocationSummary> models = getLocations();
        publishModels(models);
    }

    public final List<LocationSummary> getLocations() {
        return locationService.getLocations();
    }

    public final void addLocationToStore(final LocationSummary model) {
        locations.add(model);
    }

    public final void clearLocations() {
        locations.clear();
    }

    public final void addLocation(final LocationSummary model) {
        Preconditions.checkNotNull(model, "location cannot be null");
        locationService.addLocation(model);
        if (view == null) {
            return;
        }
        view.showLocation(model);
    }

    public final void savePlacemark(Placemark placemark) {
        Preconditions.checkNotNull(placemark, "placemark cannot be null");
        locationService.addPlace(placemark.coordinate, placemark.fullName);
        publishModels(getLocations());
    }

    public final void publishModels(List<LocationSummary> models) {
        Preconditions.checkNotNull(models, "models cannot be null");
        if (view == null) {
            return;
        }
        view.showLocations(models);
    }
}
