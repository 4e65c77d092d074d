/*
 * Supplies the fixed key string app_open_ad. create returns the instance held by
 * AppOpenAdKeyHolder rather than constructing a new one.
 */
package unnamed;

public final class AppOpenAdKeyProvider implements InstanceFactory {

    public static AppOpenAdKeyProvider create() {
        return AppOpenAdKeyHolder.getInstance();
    }

    @Override
    public final Object get() {
        return "app_open_ad";
    }

}
