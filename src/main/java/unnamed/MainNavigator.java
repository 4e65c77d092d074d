/*
 * Starts the app's screens from a MainActivity: each open method builds an explicit Intent for one
 * activity class and starts it. The favorites and settings screens are started with request codes,
 * so their results come back to the activity. activity must be set before any method is called.
 */
package unnamed;

import android.content.Intent;

import com.zenletor.threatnet.FavoriteLocations.FavoriteLocationsActivity;
import com.zenletor.threatnet.Forecast.ForecastActivity;
import com.zenletor.threatnet.Login.LoginActivity;
import com.zenletor.threatnet.Main.MainActivity;
import com.zenletor.threatnet.R;
import com.zenletor.threatnet.Settings.SettingsActivity;

public class MainNavigator implements Navigator {
    public MainActivity activity;


    public final Intent createIntent(Class<?> cls) {
        return new Intent(this.activity, cls);
    }


    public void finishWithTransition() {
        // The exit animation pair is set before the activity finishes.
        this.activity.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        this.activity.finish();
    }


    public final void startActivity(Intent i) {
        this.activity.startActivity(i);
    }


    public final void startActivityForResult(Intent i, int code) {
        this.activity.startActivityForResult(i, code);
    }


    public void openForecast() {
        startActivity(createIntent(ForecastActivity.class));
    }


    public void openFavoriteLocations() {
        // Request code 103 lets onActivityResult tell this result apart from the settings screen,
        // which uses 102.
        startActivityForResult(createIntent(FavoriteLocationsActivity.class), 103);
    }


    public void openLogin() {
        Intent i = createIntent(LoginActivity.class);
        // setFlags replaces any flags already on the intent with this fixed combination.
        i.setFlags(335675392);
        startActivity(i);
    }


    public void openSettings() {
        startActivityForResult(createIntent(SettingsActivity.class), 102);
    }
}
