/*
 * Runs a home screen with a navigation drawer, a grid of tiles that open earning activities, a
 * once-per-day bonus dialog and an exit dialog, with labels drawn from one of two hard-coded sets.
 * The points total is kept in three places that the code syncs by hand: the Total_Reward1 field,
 * the "Total_Earning" key in the "Earning" preferences, and the user's record under
 * All_Users/<uid> in Firebase Realtime Database. onStart attaches a listener that copies the
 * matching record into the field and the preferences. The daily bonus, returning activities and
 * the exit button write the field back out, and onStop detaches the listener again.
 */
package proxima.makemoney.android;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Testimonial_List extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    LinearLayout About_us, Redeem1, Instructions,Games, Daily_bonu , SpinandWin , OfferWall, Tap_to_Earn_butt, Word_Games;
    TextView Earned;
    /**
     * AccountTitle_Preff supplies the email that onStart uses to find this user's record; sp holds
     * the running total under "Total_Earning" and the last day a bonus was claimed under "Date".
     */
    SharedPreferences AccountTitle_Preff, Language_Selector, sp;
    SharedPreferences.Editor editor, Language_Selector_Editor;
    RelativeLayout Language_Layout;
    Button Eng_Lang, hung_Lang, ok_Daily, RateUs, yes_Exit, no_Exit;
    /**
     * Day key computed on each bonus tap as year*1000 + day-of-year, and saved to "Date" only when
     * the bonus dialog's OK button is pressed.
     */
    int today;
    String Email, Current_Date;
    /**
     * Static, so every instance shares it; 1 selects the first label set and any other value
     * selects the second. Daily_Reward also reads it to choose which text to show.
     */
    static int Selected_Language;
    /**
     * Cleared and refilled on every database change, so it always mirrors the latest snapshot of
     * All_Users.
     */
    static List<All_Users_Activity> Alluser;
    All_Users_Activity user, users_activity;
    /**
     * In-memory points total; each Firebase write in this class sends this value as a string.
     */
    int Total_Reward1;
    private FirebaseAuth auth;
    private DatabaseReference mDatabase;
    /**
     * Kept so onStop can remove the same listener that onStart registered.
     */
    private ValueEventListener mListener;
    TextView  daily_trans_eng, daily_trans_hung;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40)
        {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);

        setContentView(R.layout.activity_maindrawer);
        auth             = FirebaseAuth.getInstance();
        // Every read and write in this activity goes through this node, with one child per
        // Firebase uid.
        mDatabase        = FirebaseDatabase.getInstance().getReference("All_Users");
        Alluser          = new ArrayList<All_Users_Activity>();

        AccountTitle_Preff = getSharedPreferences("YOUR_PREF_NAME", MODE_PRIVATE);
        // Value stored under "Name"; onStart matches database records by comparing their email
        // with it.
        Email = AccountTitle_Preff.getString("Name", "");

        Earned = (TextView) findViewById(R.id.Earned);

        sp                = getSharedPreferences("Earning", MODE_PRIVATE);
        editor            = sp.edit();
        // Earned is not filled here; it is first set when the database listener or a returning
        // activity updates the total.
        Total_Reward1     = sp.getInt("Total_Earning", 0);

        Language_Layout   = (RelativeLayout)findViewById(R.id.Language_Layout);
         Eng_Lang        = (Button)findViewById(R.id.Eng_Lang);
        hung_Lang           = (Button)findViewById(R.id.hung_Lang);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle ties the toolbar's drawer button to the drawer, and syncState draws that icon
        // to match the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Button menu = findViewById(R.id.hello);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });

        // The variable names follow the actions wired below rather than the view ids they are read
        // from.
        final LinearLayout aboutUsDrawer = findViewById(R.id.home);
        final LinearLayout shareDrawer = findViewById(R.id.aboutDrawer);
        final LinearLayout exit = findViewById(R.id.Exit);
        final LinearLayout languageDrawer = findViewById(R.id.contactDrawer);
        final LinearLayout privacyDrawer = findViewById(R.id.shareApp);

        aboutUsDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent j = new Intent(Testimonial_List.this, About_Us.class);
                startActivity(j);
            }
        });

        shareDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the store listing link built from this package name as plain text;
                // wrapping it in a chooser makes the app picker appear on every share.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + Testimonial_List.this.getPackageName());
                Testimonial_List.this.startActivity(Intent.createChooser(shareIntent, "Share This App...!"));
            }
        });


        Language_Selector =
                getSharedPreferences("Language_Selector", MODE_PRIVATE);
        Language_Selector_Editor = Language_Selector.edit();

        final TextView points_trans         = (TextView) findViewById(R.id.points_trans);
        final TextView daily_trans          = (TextView) findViewById(R.id.daily_trans);
        final TextView lucky_trans          = (TextView) findViewById(R.id.lucky_trans);
        final TextView refer_trans          = (TextView) findViewById(R.id.refer_trans);
        final TextView jigsaw_trans         = (TextView) findViewById(R.id.jigsaw_trans);
        final TextView word_trans           = (TextView) findViewById(R.id.word_trans);
        final TextView instruction_trans    = (TextView) findViewById(R.id.instruction_trans);
        final TextView redeem_trans         = (TextView) findViewById(R.id.redeem_trans);
        final TextView about_trans          = (TextView) findViewById(R.id.about_trans);
        final TextView exit_trans           = (TextView) findViewById(R.id.exit_trans);

        final TextView About_D              = (TextView) findViewById(R.id.txt2);
        final TextView Share_D              = (TextView) findViewById(R.id.about);
        final TextView Privacy_D            = (TextView) findViewById(R.id.share);
        final TextView Exit_D               = (TextView) findViewById(R.id.Exit_D);
        final TextView Language_D           = (TextView) findViewById(R.id.contact);

        // Falls back to 1 when no choice has ever been saved, so a fresh install shows the first
        // label set.
        Selected_Language =
                Language_Selector.getInt("Language_sel", 1);
        if (Selected_Language == 1) {
            points_trans.setText("Points");
            daily_trans.setText("Daily Bonus");
            lucky_trans.setText("Lucky Spin");
            refer_trans.setText("Refer Friend");
            jigsaw_trans.setText("Jigsaw Puzzle");
            word_trans.setText("Word Search");
            instruction_trans.setText("Instructions");
            redeem_trans.setText("Redeem");
            about_trans.setText("About Us");
            exit_trans.setText("Exit Now");

            About_D.setText("About Us");
            Share_D.setText("Share");
            Privacy_D.setText("Privacy Policy");
            Exit_D.setText("Exit");
            // Language_D shows a prompt in the other language, so the switch entry stays readable
            // whichever set is active.
            Language_D.setText("Magyar Nyelv");
        } else {
            points_trans.setText("Pontok");
            daily_trans.setText("Napi bónusz");
            lucky_trans.setText("Napi pörgetés");
            refer_trans.setText("Ismerős ajánlása");
            jigsaw_trans.setText("Kirakós");
            word_trans.setText("Szókereső");
            instruction_trans.setText("Hogyan játssz?");
            redeem_trans.setText("Jóváírás");
            about_trans.setText("Rólunk");
            exit_trans.setText("Kilépés");

            About_D.setText("Rólunk");
            Share_D.setText("Megosztás");
            Privacy_D.setText("Adatvédelmi irányelvek");
            Exit_D.setText("Kilépés");
            Language_D.setText("Change Language");
        }

        // Toggles the drawer and also reveals the language overlay; the overlay stays visible
        // until one of the two language buttons hides it.
        languageDrawer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0)
            {
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
                Language_Layout.setVisibility(View.VISIBLE);
            }
        });

        Eng_Lang.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0)
            {
                Language_Layout.setVisibility(View.GONE);
                Language_Selector_Editor.putInt("Language_sel", 1);
                // apply() updates the in-memory preferences immediately, so the getInt below
                // already returns 1 even though the disk write may still be pending.
                Language_Selector_Editor.apply();
                Selected_Language =
                        Language_Selector.getInt("Language_sel", 1);

                points_trans.setText("Points");
                daily_trans.setText("Daily Bonus");
                lucky_trans.setText("Lucky Spin");
                refer_trans.setText("Refer Friend");
                jigsaw_trans.setText("Jigsaw Puzzle");
                word_trans.setText("Word Search");
                instruction_trans.setText("Instructions");
                redeem_trans.setText("Redeem");
                about_trans.setText("About Us");
                exit_trans.setText("Exit Now");

                About_D.setText("About Us");
                Share_D.setText("Share");
                Privacy_D.setText("Privacy Policy");
                Exit_D.setText("Exit");
                Language_D.setText("Magyar Nyelv");

            }
        });

        hung_Lang.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0)
            {
                Language_Layout.setVisibility(View.GONE);
                // Same pattern as the other button, storing 2; any value other than 1 selects this
                // label set both here and in Daily_Reward.
                Language_Selector_Editor.putInt("Language_sel", 2);
                Language_Selector_Editor.apply();
                Selected_Language =
                        Language_Selector.getInt("Language_sel", 1);

                points_trans.setText("Pontok");
                daily_trans.setText("Napi bónusz");
                lucky_trans.setText("Napi pörgetés");
                refer_trans.setText("Ismerős ajánlása");
                jigsaw_trans.setText("Kirakós");
                word_trans.setText("Szókereső");
                instruction_trans.setText("Hogyan játssz?");
                redeem_trans.setText("Jóváírás");
                about_trans.setText("Rólunk");
                exit_trans.setText("Kilépés");

                About_D.setText("Rólunk");
                Share_D.setText("Megosztás");
                Privacy_D.setText("Adatvédelmi irányelvek");
                Exit_D.setText("Kilépés");
                Language_D.setText("Change Language");
            }
        });
        privacyDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://policy.example/privacy"));
                startActivity(intent);
            }
        });

        // The drawer's exit entry and the OfferWall tile both open the same exit dialog.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertbox();
            }
        });


        Instructions             = (LinearLayout) findViewById(R.id.Instructions);
        SpinandWin               = (LinearLayout) findViewById(R.id.SpinandWin);
        Daily_bonu               = (LinearLayout) findViewById(R.id.Daily_bonu);
        OfferWall               = (LinearLayout) findViewById(R.id.OfferWall);
        Tap_to_Earn_butt        = (LinearLayout) findViewById(R.id.Tap_to_Earn);
        Word_Games              = (LinearLayout) findViewById(R.id.Word_Games);
        Redeem1                 = (LinearLayout) findViewById(R.id.Redeem);
        Games                    = (LinearLayout) findViewById(R.id.Games);
        About_us                = (LinearLayout) findViewById(R.id.About_us);

        Instructions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent next = new Intent(Testimonial_List.this, Instructions.class);
                startActivity(next);
            }
        });
        Games.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent next = new Intent(Testimonial_List.this, Jigsaw_Main_bg.class);
                // Games, SpinandWin and Word_Games use request codes 1200, 1245 and 1249, but
                // onActivityResult checks neither the code nor the result, so a return from any of
                // them triggers the same refresh.
                startActivityForResult(next, 1200);

            }
        });
        About_us.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent next = new Intent(Testimonial_List.this, About_Us.class);
                startActivity(next);
            }
        });

        SpinandWin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent next = new Intent(Testimonial_List.this, Earn.class);
                startActivityForResult(next, 1245);
            }
        });

        Daily_bonu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Calendar newCalendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                Current_Date = df.format(newCalendar.getTime());
                // Each calendar day maps to a distinct integer because DAY_OF_YEAR never exceeds
                // 366; for example, day 45 of year Y gives Y*1000 + 45.
                today = newCalendar.get(Calendar.YEAR) * 1000 + newCalendar.get(Calendar.DAY_OF_YEAR);

                // The stored "Date" defaults to 0, which never equals a real day key, so the first
                // ever tap always offers the bonus.
                if (today == sp.getInt("Date", 0))
                {
                    Toast.makeText(getApplicationContext(), "You Already Taken Reward of Today", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Daily_Reward();
                }
            }
        });

        OfferWall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                showAlertbox();
            }
        });
        Tap_to_Earn_butt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // Add data to the intent, the receiving app will decide
                // what to do with it.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + Testimonial_List.this.getPackageName());
                Testimonial_List.this.startActivity(Intent.createChooser(shareIntent, "Share This App...!"));
            }
        });
        Word_Games.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent next = new Intent(Testimonial_List.this, IntroActivity.class);
                startActivityForResult(next, 1249);
            }
        });
        Redeem1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent next = new Intent(Testimonial_List.this, Redeem.class);
                startActivity(next);
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();

        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Every drawer menu item only closes the drawer; returning true marks the selection as
        // handled.
        drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rereads the total from preferences, so the value stored under "Total_Earning" when an
        // activity returns is both shown and pushed to the database.
        Total_Reward1 = sp.getInt("Total_Earning", 0);
        Earned.setText("" + Total_Reward1);

        users_activity = new All_Users_Activity(auth.getUid(),Email, String.valueOf(Total_Reward1));
        // setValue replaces the whole child at All_Users/<uid> with a record holding uid, email
        // and the points as a string.
        mDatabase.child(auth.getUid()).setValue(users_activity);

    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // This method does not call super, so Back only opens or closes the drawer; the activity
        // is left only through the exit dialog's yes button.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    public  void showAlertbox() {

        // Builds a full-screen dialog that ignores outside touches: yes saves the current total
        // and finishes the activity, rate opens the store page, and no just dismisses it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The window's current attributes are copied first so that only width and height change
        // when the full-screen size is applied after show().
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.exit_dilog1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));

        yes_Exit = (Button) dialog.findViewById(R.id.yes);
        RateUs  = (Button) dialog.findViewById(R.id.rate);
        no_Exit = (Button) dialog.findViewById(R.id.no);

        yes_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The record is written before finish() so the latest in-memory total reaches the
                // database as the screen closes.
                users_activity = new All_Users_Activity(auth.getUid(),Email, String.valueOf(Total_Reward1));
                mDatabase.child(auth.getUid()).setValue(users_activity);

                Testimonial_List.this.finish();
            }
        });

        RateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                        + getPackageName()));
                startActivity(i);
            }
        });

        no_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Shows the bonus dialog and, only on OK, adds 20 points, saves them and records today's key;
     * closing the dialog any other way leaves the day unclaimed.
     */
    public void Daily_Reward() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.daily_reward);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ok_Daily = (Button) dialog.findViewById(R.id.ok_Daily);
        daily_trans_eng  = (TextView)dialog.findViewById(R.id.daily_trans_eng);
        daily_trans_hung = (TextView)dialog.findViewById(R.id.daily_trans_hung);

        // Shows one of two prebuilt texts from the layout based on Selected_Language rather than
        // changing any text.
        if (Selected_Language == 1) {
            daily_trans_eng.setVisibility(View.VISIBLE);
            daily_trans_hung.setVisibility(View.GONE);
        } else {
            daily_trans_eng.setVisibility(View.GONE);
            daily_trans_hung.setVisibility(View.VISIBLE);
        }
        ok_Daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "20 Points Added", Toast.LENGTH_SHORT).show();
                // The total is raised in memory first; for example, 130 becomes 150, and that
                // value is then shown, sent to Firebase and saved.
                Total_Reward1 = (Total_Reward1 + 20);

                Earned.setText("" + Total_Reward1);

                users_activity = new All_Users_Activity(auth.getUid(),Email, String.valueOf(Total_Reward1));
                mDatabase.child(auth.getUid()).setValue(users_activity);
                editor.putInt("Total_Earning", Total_Reward1);
                editor.putInt("Date", today);
                // commit() writes synchronously, and both keys go in one commit so the total and
                // the claimed day are saved together.
                editor.commit();

                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // addValueEventListener fires once with the current data and then again on every change
        // anywhere under All_Users, so each update rescans every user.
        mListener = mDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                Alluser.clear();
                for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                     user = userSnapshot.getValue(All_Users_Activity.class);
                    Alluser.add(user);
                }
                for (int i = 0; i < Alluser.size(); i++) {
                    user = Alluser.get(i);
                    // If several records share the stored email, the last one in snapshot order
                    // sets the final total; the point string must be a decimal integer or
                    // Integer.parseInt throws NumberFormatException.
                    if (user.getEmail().equals(Email)) {
                        Earned.setText("" + user.getPoint());
                        Total_Reward1 = Integer.parseInt(user.getPoint());
                        // The database value overwrites the local total, so on each change the
                        // server record takes precedence over the saved preference.
                        editor.putInt("Total_Earning", Total_Reward1);
                        editor.commit();
                    }
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the listener saved in onStart keeps registrations paired, so returning to the
        // screen does not stack duplicate listeners.
        mDatabase.removeEventListener(mListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
