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

public class DrawerController {
    public DrawerLayout drawerLayout;
    public ScreenCallbacks drawerConfig;

    public DrawerController(final BaseActivity activity, Toolbar toolbar, PermissionRequest permissionRequest) {
        ImageLoader.init(new ImageLoaderCallback() {
            @Override
            public void cancel(ImageView imageView) {
                Dispatcher2.with(imageView.getContext()).clear(imageView);
            }

            @Override
            public void load(ImageView imageView, Uri uri, Drawable drawable) {
                Drawable original = activity.getResources().getDrawable(R.drawable.menu_no_user_icon);

                ImageRequest emblemRequest = Dispatcher2.with(imageView.getContext()).load(uri);
                emblemRequest.transform(new SquareTransformation());
                emblemRequest.placeholder(original);
                emblemRequest.into(imageView);
            }
        });

            drawerLayout = setupDrawer(activity, toolbar, permissionRequest);

    }

    public final DrawerLayout setupDrawer(final BaseActivity activity, Toolbar toolbar, PermissionRequest permissionRequest) {

        ProfileDrawerItem profileDrawerItem;
        profileDrawerItem = new ProfileDrawerItem().withToken(permissionRequest.token);

       // Create the AccountHeader
        HeaderBuilder headerBuilder = new HeaderBuilder();

        headerBuilder.withActivity(activity);
        headerBuilder.withHeaderLayout(R.layout.custom_drawer_header);
        headerBuilder.withCompactStyle(true);
        headerBuilder.withProfiles(profileDrawerItem);
        headerBuilder.withSelectionListEnabled(false);
        headerBuilder.withProfileImagesClickable(false);

        ItemViewWrapper headerResult = headerBuilder.build();

        //Create the drawer
        DrawerHost drawerHost = new DrawerHost();

        drawerHost.withActivity(activity);
        drawerHost.withToolbar(toolbar);
        drawerHost.withAccountHeader(headerResult);

        PrimaryItem currentsItem = new PrimaryItem();
        currentsItem.withIdentifier(4);
        currentsItem.withName("CURRENTS AND FORECAST");
        currentsItem.withIcon(activity.getResources().getDrawable(R.drawable.ic_pin));
        currentsItem.withSelectable(false);

        PrimaryItem locationsItem = new PrimaryItem();
        locationsItem.withIdentifier(1);
        locationsItem.withName("LOCATIONS");
        locationsItem.withIcon(activity.getResources().getDrawable(R.drawable.main_locations));
        locationsItem.withSelectable(false);

        PrimaryItem supportItem = new PrimaryItem();
        supportItem.withIdentifier(2);
        supportItem.withName("SUPPORT");
        supportItem.withIcon(activity.getResources().getDrawable(R.drawable.menu_support));
        supportItem.withSelectable(false);

        PrimaryItem settingsItem = new PrimaryItem();
        settingsItem.withIdentifier(3);
        settingsItem.withName("SETTINGS");
        settingsItem.withIcon(activity.getResources().getDrawable(R.drawable.menu_settings));
        settingsItem.withSelectable(false);

        drawerHost.withDrawerItems(currentsItem, locationsItem, supportItem, settingsItem);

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
            return false;
        });

        drawerHost.withStickyDrawerItems(new SecondaryItem()
                .withName("LOG OUT")
                .withIcon(activity.getResources().getDrawable(R.drawable.menu_log_out))
                .withIdentifier(10)
                .withSelectable(false));

        drawerHost.withSelectedIdentifier(-1);

        DrawerResult drawer = drawerHost.build();

        return drawer.getDrawerLayout();
    }

    public void lockDrawer() {
        if(drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }


    public class SquareTransformation implements BitmapTransformation {
        @Override public Bitmap transform(Bitmap source) {
            int px = (int)(50 * Resources.getSystem().getDisplayMetrics().density);
            Bitmap result = BitmapHelper.scaleBitmap(px, source);
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override public String getKey() {
            return "square()";
        }
    }
}
