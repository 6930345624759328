/*
 * Lets the player pick a puzzle difficulty and then opens the grid screen. Each of the three cards
 * first writes the grid size and difficulty level into static fields. It then asks StartAppAd to
 * show an ad and starts MainActivity_GridView once the ad closes or fails to show. PuzzleActivity
 * later reads these statics to size its grid and to pick the reward. They therefore act as state
 * shared across screens and must be set before that screen builds its pieces.
 */
package proxima.makemoney.android;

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

public class Jigsaw_Main_bg extends AppCompatActivity {
/**
 * rows and cols stay 0 until a card is tapped; difficulty starts at 1. Being static, they keep the
 * last choice for as long as the process lives.
 */
static int cols;
static int rows;
    static int difficulty =1;

    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.jigsaw_main);
        CardView easymode = (CardView) findViewById(R.id.Easy_Mode);
        CardView Mediummode = (CardView) findViewById(R.id.Medium_Mode);
        CardView Hardmode = (CardView) findViewById(R.id.Hard_Mode);



        easymode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Easy: a 7x7 grid, 49 pieces, difficulty 1, which PuzzleActivity turns into a
                // 5-point reward.
                rows=7;
                cols=7;
                difficulty=1;
                // The grid screen is started from either the closed-ad callback or the no-ad
                // callback, so the player reaches it whether or not an ad is shown; adDisplayed
                // and adClicked do nothing.
                startAppAd.showAd(new AdDisplayListener() {
                    public void adNotDisplayed(Ad ad) {

                        Intent intent =new Intent(Jigsaw_Main_bg.this, MainActivity_GridView.class);
                        startActivity(intent);
                    }

                    public void adDisplayed(Ad ad) {
                    }

                    public void adHidden(Ad ad) {

                        Intent intent =new Intent(Jigsaw_Main_bg.this, MainActivity_GridView.class);
                        startActivity(intent);

                    }

                    public void adClicked(Ad ad) {
                    }
                });

            }
        });
        Mediummode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Medium: a 9x9 grid, 81 pieces, difficulty 2, worth 10 points in PuzzleActivity.
                rows=9;
                cols=9;
                difficulty=2;
                startAppAd.showAd(new AdDisplayListener() {
                    public void adNotDisplayed(Ad ad) {
                        Intent intent =new Intent(Jigsaw_Main_bg.this, MainActivity_GridView.class);
                        startActivity(intent);
                    }

                    public void adDisplayed(Ad ad) {
                    }

                    public void adHidden(Ad ad) {

                        Intent intent =new Intent(Jigsaw_Main_bg.this, MainActivity_GridView.class);
                        startActivity(intent);


                    }

                    public void adClicked(Ad ad) {
                    }
                });

            }
        });
        Hardmode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Hard: an 11x11 grid, 121 pieces, difficulty 3, worth 15 points in
                // PuzzleActivity.
                rows=11;
                cols=11;
                difficulty=3;
                startAppAd.showAd(new AdDisplayListener() {
                    public void adNotDisplayed(Ad ad) {
                        Intent intent =new Intent(Jigsaw_Main_bg.this, MainActivity_GridView.class);
                        startActivity(intent);
                    }

                    public void adDisplayed(Ad ad) {
                    }

                    public void adHidden(Ad ad) {
                        Intent intent =new Intent(Jigsaw_Main_bg.this, MainActivity_GridView.class);
                        startActivity(intent);
                    }

                    public void adClicked(Ad ad) {
                    }
                });

            }
        });


    }
}
