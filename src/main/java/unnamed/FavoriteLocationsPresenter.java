/*
 * Callbacks from the favourite locations screen. attachView and detachView bracket the view's
 * lifetime, and the other methods report taps, activity results and confirmed removals.
 */
package unnamed;

import android.content.Intent;

/**
 * What the favourite locations screen reports to its presenter.
 */
public interface FavoriteLocationsPresenter {
    void attachView(FavoriteLocationsView view);

    void detachView();

    void onAddClicked();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onLocationClicked(FavoriteLocation location);

    void onLocationLongClicked(FavoriteLocation location);

    void onRemovalConfirmed(FavoriteLocation location);
}
