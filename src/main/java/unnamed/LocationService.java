package unnamed;

/**
 * Where the favourite locations screen goes: to the add-location screen, or back to its caller
 * with a chosen place.
 */
public interface LocationService {
    void navigateToAddLocation();

    void returnLocationResult(FavoriteLocation favoriteLocation);
}
