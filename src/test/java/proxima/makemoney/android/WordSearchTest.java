/*
 * Drives the word-search game through its screens, starting from the main activity. It checks
 * which word language is stored on the first visit: the device's language when it is Hungarian,
 * otherwise English, and a stored choice is kept. Choosing the second entry of the first setting
 * stores hu and yields only words from the Hungarian word list. A word counts once, and only when
 * selected from its first cell to its last. Finding all words closes the game and adds ten points,
 * which the main screen then shows. A selection is two taps on grid children, and the game's ends
 * map gives each word's first and last cell indices.
 */
package proxima.makemoney.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import proxima.makemoney.android.prefs.Settings;
import proxima.makemoney.android.prefs.SettingsActivity;

public class WordSearchTest extends AppTest {

    /**
     * Passing null as the default means a missing preference reads as null rather than a language.
     */
    private static String language(Testimonial_List main) {
        return Settings.getStringValue(main, main.getString(R.string.pref_key_language), null);
    }

    private static GameActivity startGame(Testimonial_List main) {
        IntroActivity intro = click(main, R.id.Word_Games, IntroActivity.class);
        return click(intro, R.id.btn_start_game, GameActivity.class);
    }

    /**
     * Grid child indices are used as cell indices, which the first loop of the ends test confirms
     * line up with the cells array.
     */
    private static void select(GameActivity game, int first, int last) {
        GridLayout grid = game.findViewById(R.id.grid);
        click(grid.getChildAt(first));
        click(grid.getChildAt(last));
    }

    @Test
    @Config(qualifiers = "hu")
    public void firstStartStoresTheDeviceLanguage() {
        Testimonial_List main = start();
        click(main, R.id.Word_Games, IntroActivity.class);
        assertEquals("hu", language(main));
    }

    @Test
    @Config(qualifiers = "fr")
    public void firstStartStoresEnglishForAnotherLanguageAndKeepsAStoredOne() {
        Testimonial_List main = start();
        click(main, R.id.Word_Games, IntroActivity.class);
        assertEquals("en", language(main));
        // The second visit must keep the stored hu rather than reset it from the French device
        // locale.
        Settings.saveStringValue(main, main.getString(R.string.pref_key_language), "hu");
        click(main, R.id.Word_Games, IntroActivity.class);
        assertEquals("hu", language(main));
    }

    @Test
    public void magyarChosenInSettingsGivesHungarianWords() {
        Testimonial_List main = start();
        IntroActivity intro = click(main, R.id.Word_Games, IntroActivity.class);
        SettingsActivity settings = click(intro, R.id.btn_settings, SettingsActivity.class);
        ListView list = settings.getListView();
        // Clicking the first row of the settings list opens the choice dialog that the next lines
        // answer with its second item.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals("hu", language(main));

        // The expected words are resolved under a Hungarian locale, so the check does not depend
        // on the test's own locale.
        Configuration hungarian = new Configuration(main.getResources().getConfiguration());
        hungarian.setLocale(new Locale("hu"));
        List<String> words = Arrays.asList(main.createConfigurationContext(hungarian).getResources().getStringArray(R.array.words));
        GameActivity game = click(intro, R.id.btn_start_game, GameActivity.class);
        assertTrue(words.containsAll(game.ends.keySet()));
    }

    @Test
    public void wordIsFoundOnlyByItsEndsAndOnlyOnce() {
        GameActivity game = startGame(start());
        assertEquals(GameActivity.WORDS, game.ends.size());
        GridLayout grid = game.findViewById(R.id.grid);
        for (int i = 0; i < game.cells.length; i++) {
            assertEquals(String.valueOf(game.cells[i]), ((TextView) grid.getChildAt(i)).getText().toString());
        }
        String word = game.ends.keySet().iterator().next();
        int[] ends = game.ends.get(word);
        // A word lies on a straight run of cells, so the index gap between its ends divided by its
        // length minus one is the step between letters. For example, a four-letter word from cell
        // 3 to cell 21 gives (21 - 3) / 3 = 6, and ends[0] + step is its second letter.
        int step = (ends[1] - ends[0]) / (word.length() - 1);

        // None of these may count: an arbitrary pair, a run stopping at the second letter, and the
        // full word selected backwards.
        select(game, 0, 12);
        select(game, ends[0], ends[0] + step);
        select(game, ends[1], ends[0]);
        assertTrue(game.found.isEmpty());

        select(game, ends[0], ends[1]);
        assertEquals(1, game.found.size());
        assertTrue(game.found.contains(word));
        // Selecting the same word again leaves one found word, and one word alone must not end the
        // game.
        select(game, ends[0], ends[1]);
        assertEquals(1, game.found.size());
        assertFalse(game.isFinishing());
    }

    @Test
    public void findingEveryWordAddsTenPoints() {
        Testimonial_List main = start();
        GameActivity game = startGame(main);
        // The check runs before each selection, so a game that closed early fails the test.
        for (int[] ends : game.ends.values()) {
            assertFalse(game.isFinishing());
            select(game, ends[0], ends[1]);
        }
        assertEquals(GameActivity.WORDS, game.found.size());
        assertTrue(game.isFinishing());
        assertEquals("10 Points Added", ShadowToast.getTextOfLatestToast());
        assertEquals(10, earning());
        // After returning to the main screen, its Earned text must show the new total.
        comeBack(main, IntroActivity.class);
        assertEquals("10", text(main, R.id.Earned));
    }
}
