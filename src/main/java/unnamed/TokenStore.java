/*
 * Stores three strings under fixed keys in one private SharedPreferences file. The file is reached
 * through the application context, so the same file is used whatever Context is passed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the sign-in's authorization code, access token and refresh token across starts; null
 * removes a value.
 */
public final class TokenStore {
    public static final String PREFERENCES = "oauth_tokens";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously, so a get that follows sees the new value. A null value removes
     * the key instead of storing null.
     */
    private static void set(Context context, String key, String value) {
        if (value == null)
            preferences(context).edit().remove(key).commit();
        else
            preferences(context).edit().putString(key, value).commit();
    }

    public static String getAuthCode(Context context) {
        // A key that was never set, or was removed, gives null.
        return preferences(context).getString("auth_code", null);
    }

    public static void setAuthCode(Context context, String code) {
        set(context, "auth_code", code);
    }

    public static String getAccessToken(Context context) {
        return preferences(context).getString("access_token", null);
    }

    public static void setAccessToken(Context context, String token) {
        set(context, "access_token", token);
    }

    public static String getRefreshToken(Context context) {
        return preferences(context).getString("refresh_token", null);
    }

    public static void setRefreshToken(Context context, String token) {
        set(context, "refresh_token", token);
    }
}
