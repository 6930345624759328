/*
 * Base for the app tests under Robolectric: it clears the database before each test, and its
 * helpers start the app from its launcher intent, follow the screens that clicks start, and run
 * the main looper. Other helpers read or set the points kept on the phone and in the database.
 * Subclasses chain these: start gives the main screen, click and follow give the next screen
 * already set up, and comeBack hands a game screen's result back to the main screen.
 */
package proxima.makemoney.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as Android does and follows it from screen to screen.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void emptyDatabase() {
        // Setting the root to null removes every node, so no test sees records from another.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
    }

    static Testimonial_List start() {
        Context context = RuntimeEnvironment.getApplication();
        // The test fails unless the launcher intent opens Testimonial_List, the screen the tests
        // start from.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Testimonial_List.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Testimonial_List.class, intent).setup().get();
    }

    // the screen that the last click on this one started
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The started intent is taken off Robolectric's queue, so each one is followed once; setup
        // runs the new screen through its full start-up.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T click(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return follow(from, type);
    }

    // the player leaves a game screen that the main screen started for a result
    static void comeBack(Testimonial_List main, Class<? extends Activity> game) {
        // A RESULT_CANCELED with no data, delivered to main's onActivityResult, acts as the player
        // going back.
        shadowOf(main).receiveResult(new Intent(main, game), Activity.RESULT_CANCELED, null);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    // runs what is due on the main thread, frames too
    static void idle() {
        // Moves simulated time on by 100 ms, running tasks posted or due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int earning() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Earning", Context.MODE_PRIVATE).getInt("Total_Earning", 0);
    }

    static void setEarning(int points) {
        // commit writes synchronously, so the app sees the value at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("Earning", Context.MODE_PRIVATE).edit().putInt("Total_Earning", points).commit();
    }

    static String uid() {
        return FirebaseAuth.getInstance().getUid();
    }

    // reads a node back as the app's own callers do
    static <T> T read(String path, final Class<T> type) {
        // The one-slot array lets the listener pass its value out; what is returned is whatever
        // the callback stored before addValueEventListener returned, or null if it had not run.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        return type.cast(value[0]);
    }
}
