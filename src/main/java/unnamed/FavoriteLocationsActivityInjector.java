/*
 * Sets the presenter field of a FavoriteLocationsActivity through setPresenter, a static helper
 * used for injection.
 */
package unnamed;

import com.zenletor.threatnet.FavoriteLocations.FavoriteLocationsActivity;

public final class FavoriteLocationsActivityInjector implements MembersInjector<FavoriteLocationsActivity> {

    public static void setPresenter(FavoriteLocationsActivity instance, FavoriteLocationsPresenter presenter) {
        instance.presenter = presenter;
    }
}
