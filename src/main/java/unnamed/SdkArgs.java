/*
 * Static helpers that read SDK access and secret key strings from an activity's launch intent
 * extras and construct menu and radar preference objects from a context.
 */
package unnamed;

import android.content.Context;

import com.zenletor.threatnet.Main.MainActivity;

public abstract class SdkArgs {
	public static String getSdkAccessKey(MainActivity activity) {
		return activity.getIntent().getStringExtra("SDK_ACCESS_KEY");
	}

	public static MenuModel createItemName(Context context) {
		return new MenuModel(context);
	}

	public static NexradPreferenceStore createRadarPreferences(Context context) {
		return new NexradPreferences(context);
	}

	public static String getSdkSecretKey(MainActivity activity) {
		return activity.getIntent().getStringExtra("EXTRA_SDK_SECRET_KEY");
	}
}
