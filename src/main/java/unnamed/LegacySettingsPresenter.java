/*
 * Checks and requests read access to external storage for a SettingsActivity through the AndroidX
 * compat helpers.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenletor.threatnet.Settings.SettingsActivity;

/**
 * The storage permission through the activity; the answer comes back to the activity's
 * onRequestPermissionsResult.
 */
public class LegacySettingsPresenter implements SettingsPresenter {
    public final SettingsActivity activity;

    public LegacySettingsPresenter(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hasPermission() {
        // True only while the permission is granted now; the check is repeated on each call, so a
        // later revocation is seen.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void request() {
        // Returns at once; the answer arrives later with REQUEST_STORAGE as its request code.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SettingsActivity.REQUEST_STORAGE);
    }
}
