/*
 * Serves as the start screen. On creation it stores a default language preference if none exists
 * yet, goes fullscreen, and wires two buttons: one opens the game screen, the other the settings
 * screen. Neither button navigates directly. Each first asks the shared StartAppAd instance to
 * show an ad and only moves on from its display listener, either when the ad is closed or when no
 * ad could be shown. Pressing back closes this activity.
 */
package proxima.makemoney.android;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import proxima.makemoney.android.prefs.Settings;
import proxima.makemoney.android.prefs.SettingsActivity;

public class IntroActivity extends AppCompatActivity {
    CardView btn_settings;
    CardView btn_start_game;
    Intent intent;

    /**
     * One ad object, built with this activity, serves both buttons; showAd is called on every tap,
     * so each navigation may be preceded by an ad.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Runs only when the language lookup returns null, so a language chosen earlier is not
        // overwritten. The device locale's language is kept if it appears in the language_codes
        // array; otherwise "en" is stored, e.g. a locale language missing from the array is saved
        // as "en".
        if (Settings.getStringValue(this, getResources().getString(R.string.pref_key_language), null) == null) {
            String language = getResources().getConfiguration().locale.getLanguage();
            boolean supported = false;
            for (String code : getResources().getStringArray(R.array.language_codes)) {
                if (code.equals(language)) {
                    supported = true;
                }
            }
            if (!supported) {
                language = "en";
            }
            Settings.saveStringValue(this, getResources().getString(R.string.pref_key_language), language);
        }
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_intro);
        this.btn_start_game = (CardView) findViewById(R.id.btn_start_game);
        this.btn_start_game.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Navigation lives in the listener rather than after showAd. The game screen opens
                // after the ad is dismissed (adHidden) or right away when no ad appears
                // (adNotDisplayed). adDisplayed and adClicked do nothing.
                IntroActivity.this.startAppAd.showAd(new AdDisplayListener() {
                    public void adNotDisplayed(Ad ad) {
                        IntroActivity.this.intent = new Intent(IntroActivity.this, GameActivity.class);
                        IntroActivity.this.startActivity(IntroActivity.this.intent);
                    }

                    public void adDisplayed(Ad ad) {
                    }

                    public void adHidden(Ad ad) {
                        IntroActivity.this.intent = new Intent(IntroActivity.this, GameActivity.class);
                        IntroActivity.this.startActivity(IntroActivity.this.intent);
                    }

                    public void adClicked(Ad ad) {
                    }
                });
            }
        });
        this.btn_settings = (CardView) findViewById(R.id.btn_settings);
        this.btn_settings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same pattern as the start button, but the target is SettingsActivity.
                IntroActivity.this.startAppAd.showAd(new AdDisplayListener() {
                    public void adNotDisplayed(Ad ad) {
                        IntroActivity.this.intent = new Intent(IntroActivity.this, SettingsActivity.class);
                        IntroActivity.this.startActivity(IntroActivity.this.intent);
                    }

                    public void adDisplayed(Ad ad) {
                    }

                    public void adHidden(Ad ad) {
                        IntroActivity.this.intent = new Intent(IntroActivity.this, SettingsActivity.class);
                        IntroActivity.this.startActivity(IntroActivity.this.intent);
                    }

                    public void adClicked(Ad ad) {
                    }
                });
            }
        });
    }

    /**
     * Finishes this activity without calling the superclass handler.
     */
    public void onBackPressed() {
        finish();
    }
}
