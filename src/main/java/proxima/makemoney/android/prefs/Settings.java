/*
 * Two static helpers read and write one string in the app's default shared preferences.
 */
package proxima.makemoney.android.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

// the app's default preferences, the same store that SettingsActivity writes
public class Settings {

    public static String getStringValue(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key has no stored value.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void saveStringValue(Context context, String key, String value) {
        // apply saves in the background, so this returns before the value reaches storage.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
