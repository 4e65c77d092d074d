package unnamed;

import android.content.Context;

import com.zenletor.threatnet.Main.MainActivity;

public abstract class SdkArgs {
	/**
	 * Reads the extras passed in the launching intent. These return null when the extra is absent.
	 */
	public static String getSdkAccessKey(MainActivity activity) {
		return activity.getIntent().getStringExtra("SDK_ACCESS_KEY");
	}

	public static ItemName createItemName(Context context) {
		return new ItemName(context);
	}

	public static RadarPreferences createRadarPreferences(Context context) {
		return new SharedRadarPreferences(context);
	}

	public static String getSdkSecretKey(MainActivity activity) {
		return activity.getIntent().getStringExtra("EXTRA_SDK_SECRET_KEY");
	}
}
