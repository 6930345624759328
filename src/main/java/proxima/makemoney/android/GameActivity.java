/*
 * Builds a SIZE by SIZE word search from the word list of the language saved in settings, and adds
 * 10 points to the shared "Earning" total once every hidden word is found. onCreate reads the
 * words under that locale, and hide places up to WORDS of them through place and fills the rest of
 * the grid. onCreate then adds one text view per cell. Cells are indexed row by row as row * SIZE
 * + column, and line turns two such indexes into the cells between them, both when placing words
 * and when checking a pick. The player picks a word by tapping its first and last letter, and
 * ends, found and marked carry the state from tap to tap.
 */
package proxima.makemoney.android;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import proxima.makemoney.android.prefs.Settings;

// the word search: a square of letters hiding words of the chosen language
public class GameActivity extends AppCompatActivity {
    /**
     * The grid has SIZE * SIZE = 100 cells.
     */
    static final int SIZE = 10;
    /**
     * This is a ceiling: fewer words are hidden when the pool runs out or words keep failing to
     * fit.
     */
    static final int WORDS = 6;
    // across, down and the two diagonals, as {row step, column step}
    private static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}};

    /**
     * A 0 char marks a cell no word has claimed; hide fills those last.
     */
    final char[] cells = new char[SIZE * SIZE];
    // each hidden word with the cells of its first and last letter
    final Map<String, int[]> ends = new LinkedHashMap<>();
    /**
     * Holds the words found so far, all of them keys of ends; the game ends when the two sizes
     * match, and the set makes a word count only once.
     */
    final Set<String> found = new HashSet<>();
    /**
     * Cells of found words, painted green on every repaint in tap.
     */
    private final boolean[] marked = new boolean[SIZE * SIZE];
    private final TextView[] letters = new TextView[SIZE * SIZE];
    private final Random random = new Random();
    private TextView wordList;
    /**
     * Cell of the first tap of a pending pick, or -1 when none is pending.
     */
    private int first = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // Falls back to "en" when no language has been saved.
        String language = Settings.getStringValue(this, getString(R.string.pref_key_language), "en");
        // Copies the configuration before changing its locale, so only the new context created
        // from it reads R.array.words in that language.
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        hide(createConfigurationContext(configuration).getResources().getStringArray(R.array.words));

        GridLayout grid = findViewById(R.id.grid);
        // Cells are 30 dp square, which is 60 pixels each at density 2.0.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < cells.length; i++) {
            // This final copy of i lets each listener keep its own cell.
            final int cell = i;
            letters[i] = new TextView(this);
            letters[i].setText(String.valueOf(cells[i]));
            letters[i].setGravity(Gravity.CENTER);
            letters[i].setWidth(size);
            letters[i].setHeight(size);
            letters[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    tap(cell);
                }
            });
            grid.addView(letters[i]);
        }
        wordList = findViewById(R.id.words);
        showWords();
    }

    private void hide(String[] pool) {
        List<String> words = new ArrayList<>(Arrays.asList(pool));
        Collections.shuffle(words, random);
        for (String word : words) {
            // Each word gets up to 100 random tries, and the loop stops once the word is placed,
            // WORDS words are in, or the same word is already in.
            for (int attempt = 0; attempt < 100 && ends.size() < WORDS && !ends.containsKey(word); attempt++) {
                place(word);
            }
        }
        // Filler letters are drawn from the hidden words themselves, each letter in proportion to
        // how often it occurs across them.
        String hidden = TextUtils.join("", ends.keySet());
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] == 0) {
                cells[i] = hidden.charAt(random.nextInt(hidden.length()));
            }
        }
    }

    // puts the word on a random line where it fits, sharing only cells that hold the same letter
    private void place(String word) {
        // The start is any of the 100 cells, and the word runs from it in one of DIRECTIONS.
        int[] direction = DIRECTIONS[random.nextInt(DIRECTIONS.length)];
        int start = random.nextInt(SIZE) * SIZE + random.nextInt(SIZE);
        // Only the last letter needs a bounds check. A 5-letter word from row 2, column 7 going
        // {-1, 1} would end at row -2, column 11, so that try is dropped. No direction steps left,
        // so a negative column cannot occur.
        int lastRow = start / SIZE + direction[0] * (word.length() - 1);
        int lastColumn = start % SIZE + direction[1] * (word.length() - 1);
        if (lastRow < 0 || lastRow >= SIZE || lastColumn >= SIZE) {
            return;
        }
        // The ends lie along a direction, so line returns exactly word.length() cells here and
        // never null.
        int[] line = line(start, lastRow * SIZE + lastColumn);
        // Every cell is checked before any is written, so a failed try leaves the grid unchanged.
        for (int i = 0; i < line.length; i++) {
            if (cells[line[i]] != 0 && cells[line[i]] != word.charAt(i)) {
                return;
            }
        }
        for (int i = 0; i < line.length; i++) {
            cells[line[i]] = word.charAt(i);
        }
        // Recording the word also ends its retry loop in hide.
        ends.put(word, new int[] {line[0], line[line.length - 1]});
    }

    // the cells from one to the other, or null when they are not on one line
    private int[] line(int from, int to) {
        // Rows, columns and exact 45 degree lines pass in any of eight directions, and each step
        // is the sign of each difference. From cell 23 to 56, rows and columns are both 3 and the
        // step is 11, giving 23, 34, 45, 56. The same cell twice gives a one-cell line.
        int rows = to / SIZE - from / SIZE;
        int columns = to % SIZE - from % SIZE;
        if (rows != 0 && columns != 0 && Math.abs(rows) != Math.abs(columns)) {
            return null;
        }
        int[] line = new int[Math.max(Math.abs(rows), Math.abs(columns)) + 1];
        for (int i = 0; i < line.length; i++) {
            line[i] = from + i * (Integer.signum(rows) * SIZE + Integer.signum(columns));
        }
        return line;
    }

    void tap(int cell) {
        // The first tap only highlights its cell in yellow and waits; the next tap always ends the
        // pick.
        if (first < 0) {
            first = cell;
            letters[cell].setBackgroundColor(0xFFFFF59D);
            return;
        }
        int[] line = line(first, cell);
        // Reset before the check, so a miss or a pair off any line starts a fresh pick.
        first = -1;
        if (line != null) {
            StringBuilder word = new StringBuilder();
            // Letters are read in tap order, so tapping a word's last letter first spells it
            // backwards, which matches only if that spelling is also hidden.
            for (int i : line) {
                word.append(cells[i]);
            }
            // found.add is false for a word already found, so a second find changes nothing.
            if (ends.containsKey(word.toString()) && found.add(word.toString())) {
                for (int i : line) {
                    marked[i] = true;
                }
                showWords();
                // When the last word is found, 10 points go to the shared total and the screen
                // closes.
                if (found.size() == ends.size()) {
                    SharedPreferences sp = getSharedPreferences("Earning", MODE_PRIVATE);
                    sp.edit().putInt("Total_Earning", sp.getInt("Total_Earning", 0) + 10).apply();
                    Toast.makeText(getApplicationContext(), "10 Points Added", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
        // Repaints every cell, which clears the yellow of the first tap and keeps found words
        // green.
        for (int i = 0; i < cells.length; i++) {
            letters[i].setBackgroundColor(marked[i] ? 0xFFA5D6A7 : 0);
        }
    }

    private void showWords() {
        // Lists the words in placement order, three spaces apart, and strikes through the found
        // ones.
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (String word : ends.keySet()) {
            int start = text.length();
            text.append(word);
            if (found.contains(word)) {
                text.setSpan(new StrikethroughSpan(), start, text.length(), 0);
            }
            text.append("   ");
        }
        wordList.setText(text);
    }
}
