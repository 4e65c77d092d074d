package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.zenletor.threatnet.Settings.SettingsActivity;

/**
 * The settings activity's logo steps: picking a picture, and placing a new or the stored logo in
 * the activity's logo editor.
 */
public class SettingsRepository {
    public SettingsActivity activity;

    /**
     * Asks for a picture; it comes back to the activity's onActivityResult.
     */
    public void open() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The request code tells this result apart in onActivityResult.
        activity.startActivityForResult(intent, SettingsActivity.REQUEST_PICK_LOGO);
    }

    /**
     * Opens the editor on a newly picked picture.
     */
    public void setImage(Uri uri) {
        activity.logoLayout.setPicturePath(uri);
        // The picture is set before the editor is shown, so it opens on the new picture.
        activity.showLogoEditor(true);
    }

    /**
     * Opens the editor on the stored logo, where it was placed.
     */
    public void apply() {
        // The stored logo is read from the preferences anew on each call.
        activity.logoLayout.setLogoParameters(new PreferencesStore(activity).getLogo());
        activity.showLogoEditor(true);
    }
}
