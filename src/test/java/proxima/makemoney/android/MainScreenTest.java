/*
 * Checks the main screen: the points it loads from the user's record, the daily bonus, the exit
 * dialog, the drawer rows, the language switch and the help screens. storeRecord writes a record
 * under All_Users/<uid>, and AppTest's helpers set or read the phone's points, so each test can
 * set up both stores before or after start. A dialog is taken as the latest one Robolectric saw,
 * and settle finishes drawer slides.
 */
package proxima.makemoney.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class MainScreenTest extends AppTest {
    /**
     * The share and rate actions must both carry this store page address.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=proxima.makemoney.android";

    /**
     * Clicks the view and returns the last dialog shown, which that click must have opened.
     */
    private static Dialog openDialog(Testimonial_List main, int id) {
        click(main.findViewById(id));
        return ShadowDialog.getLatestDialog();
    }

    // lets the drawer slide to its end, frame by frame, as drawing it would
    private static void settle(DrawerLayout drawer) {
        // Ten rounds of 100 ms give the slide one simulated second to finish.
        for (int frame = 0; frame < 10; frame++) {
            idle();
            drawer.computeScroll();
        }
    }

    private static void storeRecord(String points) {
        // The email is left empty; these tests read back only the points.
        FirebaseDatabase.getInstance().getReference("All_Users").child(uid()).setValue(new All_Users_Activity(uid(), "", points));
    }

    @Test
    public void startShowsThePointsOfTheStoredRecord() {
        // Stored before start, so the screen finds the record on its first read.
        storeRecord("35");
        Testimonial_List main = start();
        assertEquals("35", text(main, R.id.Earned));
        assertEquals("Points", text(main, R.id.points_trans));
        // The record's points must also be copied into the phone's total.
        assertEquals(35, earning());
    }

    @Test
    public void startWithoutRecordShowsNoPoints() {
        assertEquals("0", text(start(), R.id.Earned));
    }

    @Test
    public void screenInTheBackgroundListensAgainOnlyWhenItReturns() {
        // Built without the launcher intent, so the test can drive its lifecycle step by step.
        ActivityController<Testimonial_List> screen = Robolectric.buildActivity(Testimonial_List.class).setup();
        screen.pause().stop();
        storeRecord("40");
        // While stopped, the screen must not pick up the new record and still shows 0.
        assertEquals("0", text(screen.get(), R.id.Earned));
        screen.restart().resume();
        // The screen must read the record again when it comes back to the front.
        assertEquals("40", text(screen.get(), R.id.Earned));
    }

    // the record is not there yet, as before the database has answered
    @Test
    public void bonusAndExitKeepThePointsStoredOnThePhone() {
        // With the phone at 100 and no record yet, the bonus must add 20 to the phone's value,
        // giving 120.
        setEarning(100);
        Testimonial_List main = start();
        click(openDialog(main, R.id.Daily_bonu).findViewById(R.id.ok_Daily));
        assertEquals(120, earning());

        // With the record cleared again, the phone's 100 is the only value exit can write, and the
        // record must read 100.
        FirebaseDatabase.getInstance().getReference("All_Users").setValue(null);
        setEarning(100);
        click(openDialog(start(), R.id.OfferWall).findViewById(R.id.yes));
        assertEquals("100", read("All_Users/" + uid(), All_Users_Activity.class).getPoint());
    }

    @Test
    public void drawerOpensClosesAndItsRowsWork() {
        Testimonial_List main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The hello view opens the drawer from the start edge.
        click(main.findViewById(R.id.hello));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back must close an open drawer, and a second back with the drawer closed must open it
        // again.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The home row must start About_Us.
        click(main, R.id.home, About_Us.class);
        // aboutDrawer must share the store link, shareApp must open the policy page, Exit must
        // show a dialog, and contactDrawer must show the language panel.
        click(main.findViewById(R.id.aboutDrawer));
        assertSharesStoreLink(main);
        click(main.findViewById(R.id.shareApp));
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/privacy", policy.getDataString());
        assertTrue(openDialog(main, R.id.Exit).isShowing());
        click(main.findViewById(R.id.contactDrawer));
        assertEquals(View.VISIBLE, main.findViewById(R.id.Language_Layout).getVisibility());
    }

    @Test
    public void languageSwitchesLabelsAndHoldsAtNextStart() {
        Testimonial_List main = start();
        click(main.findViewById(R.id.contactDrawer));
        // Hungarian must hide the panel and relabel the screen at once, and the contact row then
        // names the other language.
        click(main.findViewById(R.id.hung_Lang));
        assertEquals(View.GONE, main.findViewById(R.id.Language_Layout).getVisibility());
        assertEquals("Napi bónusz", text(main, R.id.daily_trans));
        assertEquals("Change Language", text(main, R.id.contact));

        // A new start must keep the saved language, and the bonus dialog must show its Hungarian
        // text instead of the English.
        main = start();
        assertEquals("Pontok", text(main, R.id.points_trans));
        Dialog bonus = openDialog(main, R.id.Daily_bonu);
        assertEquals(View.GONE, bonus.findViewById(R.id.daily_trans_eng).getVisibility());
        assertEquals(View.VISIBLE, bonus.findViewById(R.id.daily_trans_hung).getVisibility());

        click(main.findViewById(R.id.Eng_Lang));
        assertEquals("Daily Bonus", text(main, R.id.daily_trans));
        assertEquals("Magyar Nyelv", text(main, R.id.contact));
    }

    @Test
    public void dailyBonusAddsTwentyPointsOnceADay() {
        Testimonial_List main = start();
        Dialog bonus = openDialog(main, R.id.Daily_bonu);
        click(bonus.findViewById(R.id.ok_Daily));
        assertFalse(bonus.isShowing());
        assertEquals("20", text(main, R.id.Earned));
        assertEquals(20, earning());
        Calendar today = Calendar.getInstance();
        // The day is stored as year * 1000 + day of year, which is unique per day since no year
        // has more than 366 days.
        assertEquals(today.get(Calendar.YEAR) * 1000 + today.get(Calendar.DAY_OF_YEAR),
                RuntimeEnvironment.getApplication().getSharedPreferences("Earning", Context.MODE_PRIVATE).getInt("Date", 0));
        assertEquals("20", read("All_Users/" + uid(), All_Users_Activity.class).getPoint());

        click(main.findViewById(R.id.Daily_bonu));
        // A second tap on the same day must only show a toast: no new dialog opens and the total
        // stays 20.
        assertEquals("You Already Taken Reward of Today", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == bonus);
        assertEquals(20, earning());
    }

    @Test
    public void referFriendSharesTheStoreLink() {
        Testimonial_List main = start();
        // Tap_to_Earn must open a share chooser that carries the store link.
        click(main.findViewById(R.id.Tap_to_Earn));
        assertSharesStoreLink(main);
    }

    private static void assertSharesStoreLink(Testimonial_List main) {
        // The share intent sits inside the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitDialogClosesRatesOrStays() {
        storeRecord("15");
        Testimonial_List main = start();
        // The record is cleared after start, so the 15 found at the end must be written by the
        // exit's yes.
        FirebaseDatabase.getInstance().getReference("All_Users").setValue(null);
        Dialog exit = openDialog(main, R.id.OfferWall);
        // No must close the dialog and keep the screen, rate must open the store page, and yes
        // must finish the screen.
        click(exit.findViewById(R.id.no));
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        exit = openDialog(main, R.id.OfferWall);
        click(exit.findViewById(R.id.rate));
        assertEquals(STORE_LINK, shadowOf(main).getNextStartedActivity().getDataString());
        click(exit.findViewById(R.id.yes));
        assertTrue(main.isFinishing());
        assertEquals("15", read("All_Users/" + uid(), All_Users_Activity.class).getPoint());
    }

    @Test
    public void instructionsAndAboutUsOpenTheirScreens() {
        Testimonial_List main = start();
        assertEquals(main.getString(R.string.instructions_text), shown(click(main, R.id.Instructions, Instructions.class)));
        assertEquals(main.getString(R.string.about_text), shown(click(main, R.id.About_us, About_Us.class)));
    }

    private static String shown(Activity screen) {
        // Both screens set a single text view as the content, as About_Us builds it.
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
