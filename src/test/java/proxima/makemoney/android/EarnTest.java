/*
 * Checks the spin screen. Each of two spins must add one of PRIZES to the stored total and show it
 * both on screen and in a toast. Back on the main screen, the screen and the user's database
 * record must both show the sum.
 */
package proxima.makemoney.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class EarnTest extends AppTest {

    @Test
    public void eachSpinAddsOnePrizeAndTheMainScreenShowsTheSum() {
        Testimonial_List main = start();
        Earn earn = click(main, R.id.SpinandWin, Earn.class);
        List<Integer> prizes = new ArrayList<>();
        for (int prize : Earn.PRIZES) {
            prizes.add(prize);
        }
        int before = 0;
        for (int spin = 0; spin < 2; spin++) {
            click(earn.findViewById(R.id.spin));
            // The draw is random, so the prize is taken as the growth of the stored total.
            int prize = earning() - before;
            assertTrue(prizes.contains(prize));
            assertEquals("+" + prize + " Points", text(earn, R.id.result));
            assertEquals(prize + " Points Added", ShadowToast.getTextOfLatestToast());
            before = earning();
        }

        comeBack(main, Earn.class);
        assertEquals(String.valueOf(before), text(main, R.id.Earned));
        assertEquals(String.valueOf(before), read("All_Users/" + uid(), All_Users_Activity.class).getPoint());
    }
}
