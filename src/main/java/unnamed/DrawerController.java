/*
 * Builds a navigation drawer on an activity's toolbar and routes item clicks either to a dialog or
 * to the drawerConfig callbacks. The constructor first installs a Picasso-backed image loader for
 * the drawer, then calls setupDrawer. setupDrawer builds a compact header showing the request
 * token, four primary items, one sticky item and a click listener keyed by item identifier. The
 * resulting DrawerLayout is stored so lockDrawer can later hold it closed. drawerConfig is read
 * only inside the click listener, so it must be assigned before the first click that reaches it.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Utilities.BitmapHelper;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class DrawerController {
    public DrawerLayout drawerLayout;
    public ScreenCallbacks drawerConfig;

    public DrawerController(final BaseActivity activity, Toolbar toolbar, PermissionRequest permissionRequest) {
        // The loader is installed through a static call, so it serves all drawer images, not only
        // those of this instance.
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            @Override
            public void cancel(ImageView imageView) {
                // Cancelling drops any pending Picasso load for a view before the view is reused.
                Picasso.get().cancelRequest(imageView);
            }

            @Override
            public void set(ImageView imageView, Uri uri, Drawable drawable) {
                // The placeholder is always menu_no_user_icon, fetched from the activity's
                // resources on each call.
                Drawable original = activity.getResources().getDrawable(R.drawable.menu_no_user_icon);

                RequestCreator emblemRequest = Picasso.get().load(uri);
                // SquareTransformation passes a 50 dp size to BitmapHelper.scaleBitmap before the
                // bitmap reaches the view.
                emblemRequest.transform(new SquareTransformation());
                emblemRequest.placeholder(original);
                emblemRequest.into(imageView);
            }
        });

            // Stays null until setupDrawer returns, and lockDrawer checks for that.
            drawerLayout = setupDrawer(activity, toolbar, permissionRequest);

    }

    public final DrawerLayout setupDrawer(final BaseActivity activity, Toolbar toolbar, PermissionRequest permissionRequest) {

        ProfileDrawerItem profileDrawerItem;
        // The profile shows only the request's token as its name, with no image set.
        profileDrawerItem = new ProfileDrawerItem().withName(permissionRequest.token);

       // Create the AccountHeader
        AccountHeaderBuilder headerBuilder = new AccountHeaderBuilder();

        headerBuilder.withActivity(activity);
        headerBuilder.withAccountHeader(R.layout.custom_drawer_header);
        // With the selection list and profile image clicks turned off, the header only displays
        // the single profile.
        headerBuilder.withCompactStyle(true);
        headerBuilder.addProfiles(profileDrawerItem);
        headerBuilder.withSelectionListEnabled(false);
        headerBuilder.withProfileImagesClickable(false);

        AccountHeader headerResult = headerBuilder.build();

        //Create the drawer
        DrawerBuilder drawerHost = new DrawerBuilder();

        drawerHost.withActivity(activity);
        drawerHost.withToolbar(toolbar);
        drawerHost.withAccountHeader(headerResult);

        PrimaryDrawerItem currentsItem = new PrimaryDrawerItem();
        // The click listener uses identifiers, not positions. The list order is 4, 1, 2, 3,
        // followed by the sticky item 10.
        currentsItem.withIdentifier(4);
        currentsItem.withName("CURRENTS AND FORECAST");
        currentsItem.withIcon(activity.getResources().getDrawable(R.drawable.ic_pin));
        // No item is selectable, so a click runs the listener without leaving an item highlighted.
        currentsItem.withSelectable(false);

        PrimaryDrawerItem locationsItem = new PrimaryDrawerItem();
        locationsItem.withIdentifier(1);
        locationsItem.withName("LOCATIONS");
        locationsItem.withIcon(activity.getResources().getDrawable(R.drawable.main_locations));
        locationsItem.withSelectable(false);

        PrimaryDrawerItem supportItem = new PrimaryDrawerItem();
        supportItem.withIdentifier(2);
        supportItem.withName("SUPPORT");
        supportItem.withIcon(activity.getResources().getDrawable(R.drawable.menu_support));
        supportItem.withSelectable(false);

        PrimaryDrawerItem settingsItem = new PrimaryDrawerItem();
        settingsItem.withIdentifier(3);
        settingsItem.withName("SETTINGS");
        settingsItem.withIcon(activity.getResources().getDrawable(R.drawable.menu_settings));
        settingsItem.withSelectable(false);

        drawerHost.addDrawerItems(currentsItem, locationsItem, supportItem, settingsItem);

        // Identifier 2 opens a ProfileDialog, 4 calls onShow, 1 calls onRefresh, 3 calls onHide
        // and 10 (the LOG OUT item) calls onDismiss. Any other identifier does nothing.
        drawerHost.withOnDrawerItemClickListener((view, position, drawerItem) -> {
            if (drawerItem.getIdentifier() == 2) {
                ProfileDialog dialog = new ProfileDialog();
                dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
            } else if (drawerItem.getIdentifier() == 4) {
                drawerConfig.onShow();
            } else if (drawerItem.getIdentifier() == 1) {
                drawerConfig.onRefresh();
            } else if (drawerItem.getIdentifier() == 3) {
                drawerConfig.onHide();
            } else if (drawerItem.getIdentifier() == 10) {
                drawerConfig.onDismiss();
            }
            // Returning false keeps the library's default handling, which closes the drawer after
            // the click.
            return false;
        });

        drawerHost.addStickyDrawerItems(new SecondaryDrawerItem()
                .withName("LOG OUT")
                .withIcon(activity.getResources().getDrawable(R.drawable.menu_log_out))
                .withIdentifier(10)
                .withSelectable(false));

        // An identifier of -1 matches no item, so nothing starts out selected.
        drawerHost.withSelectedItem(-1);

        Drawer drawer = drawerHost.build();

        // Only the DrawerLayout is returned, and the Drawer object itself is not kept.
        return drawer.getDrawerLayout();
    }

    /**
     * Does nothing while drawerLayout is null. Otherwise it keeps the drawer closed and stops the
     * user from opening it.
     */
    public void lockDrawer() {
        if(drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }


    /**
     * Picasso transformation that resizes each loaded profile bitmap to a density-scaled size.
     */
    public class SquareTransformation implements Transformation {
        @Override public Bitmap transform(Bitmap source) {
            // 50 dp in pixels: at density 2.0 this is 100 px, and at 1.33 the product 66.5 is
            // truncated to 66.
            int px = (int)(50 * Resources.getSystem().getDisplayMetrics().density);
            Bitmap result = BitmapHelper.scaleBitmap(px, source);
            // Picasso expects the source to be recycled when a different bitmap is returned, and
            // left alone when the same one comes back.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override public String key() {
            // Picasso includes this key in its cache key, so it must change whenever the
            // transformation's output changes.
            return "square()";
        }
    }
}
