/*
 * Reads and writes the login token and mail in the app's default SharedPreferences. Writes use
 * apply, which updates the values in memory at once and saves them to disk in the background. A
 * missing token reads as null, and a missing mail reads as an empty string.
 */
package com.talrafen.previewer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesUtil {
    public static final String KEY_TKN = "tkn";
    private static final String KEY_MAIL = "mail";

    public static void saveToken(Activity ctx, String token) {
        getPrefs(ctx)
                .edit()
                .putString(KEY_TKN, token)
                .apply();
    }

    public static String loadToken(Context context) {
        return getPrefs(context)
                .getString(KEY_TKN, null);
    }

    public static void removeToken(Activity context) {
        getPrefs(context)
                .edit()
                .remove(KEY_TKN)
                .apply();
    }

    public static void saveMail(Activity ctx, String mail) {
        getPrefs(ctx)
                .edit()
                .putString(KEY_MAIL, mail)
                .apply();
    }


    public static String loadMail(Activity context) {
        return getPrefs(context)
                .getString(KEY_MAIL, "");
    }

    /**
     * Using the application context means every caller shares one preferences file, whichever
     * Activity it passes in.
     */
    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
}
