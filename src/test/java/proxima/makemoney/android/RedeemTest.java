/*
 * Opens the redeem screen from the main activity and checks the request it writes under Redeem/
 * plus the user's uid. A second request replaces the first and is stored with a trimmed email and
 * the latest points. A blank email leaves the screen open with a toast and writes nothing.
 */
package proxima.makemoney.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RedeemTest extends AppTest {

    /**
     * Starts the app fresh, opens redeem, types the email and presses the button. The returned
     * activity shows whether the screen closed.
     */
    private static Redeem send(String email) {
        Redeem redeem = click(start(), R.id.Redeem, Redeem.class);
        ((EditText) redeem.findViewById(R.id.email)).setText(email);
        click(redeem.findViewById(R.id.redeem));
        return redeem;
    }

    @Test
    public void requestHoldsUserEmailAndPointsAndASecondReplacesIt() {
        setEarning(120);
        assertTrue(send("first@example.com").isFinishing());
        setEarning(80);
        // The padding proves the stored email is trimmed. The points come from the earning at the
        // time of the second request, stored as the string "80".
        send(" second@example.com ");
        Redee_Pay_Act request = read("Redeem/" + uid(), Redee_Pay_Act.class);
        assertEquals(uid(), request.getId_red());
        assertEquals("second@example.com", request.getEmail_red());
        assertEquals("80", request.getPoint_red());
    }

    @Test
    public void emptyEmailIsRefusedAndNothingIsSent() {
        setEarning(120);
        assertFalse(send("  ").isFinishing());
        assertEquals("Enter the email to pay to", ShadowToast.getTextOfLatestToast());
        // Reading the whole Redeem node as null proves no request reached the database.
        assertNull(read("Redeem", Object.class));
    }
}
