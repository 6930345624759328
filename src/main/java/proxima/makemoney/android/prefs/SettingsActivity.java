/*
 * Builds a preference screen from R.xml.preferences; PreferenceActivity keeps its entries in the
 * app's default preferences.
 */
package proxima.makemoney.android.prefs;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import proxima.makemoney.android.R;

public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
