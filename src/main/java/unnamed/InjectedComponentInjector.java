/*
 * Static setters that each write one dependency straight into a WallpaperPresenter field; the
 * method names do not follow the fields, e.g. injectDataStore sets permissionHelper and
 * injectItemId sets model.
 */
package unnamed;

import android.content.Context;

public final class InjectedComponentInjector implements MembersInjector<WallpaperPresenter> {
    public static void injectDataStore(WallpaperPresenter instance, SettingsPresenter permissionHelper) {
        instance.permissionHelper = permissionHelper;
    }

    public static void injectDataSource(WallpaperPresenter instance, SettingsRepository mediaManager) {
        instance.mediaManager = mediaManager;
    }

    public static void injectItemId(WallpaperPresenter instance, ItemId model) {
        instance.model = model;
    }

    public static void injectContext(WallpaperPresenter instance, Context context) {
        instance._ctx = context;
    }
}
