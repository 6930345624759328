/*
 * Drives the jigsaw flow from the main screen: choose a difficulty, then a picture from assets,
 * the camera or the gallery, then drag pieces with synthetic touch events. The helpers chain
 * screens so each test starts at Testimonial_List and ends on the screen it checks. The tests
 * cover the difficulty settings, how the picture is cut and shuffled, the snapping rule in
 * TouchListener, and the reward for placing the last piece.
 */
package proxima.makemoney.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class JigsawTest extends AppTest {

    /**
     * Opens the difficulty screen, then the picture grid through the given mode button.
     */
    private static MainActivity_GridView pictures(Testimonial_List main, int mode) {
        Jigsaw_Main_bg difficulty = click(main, R.id.Games, Jigsaw_Main_bg.class);
        return click(difficulty, mode, MainActivity_GridView.class);
    }

    private static PuzzleActivity easyPuzzle(Testimonial_List main) {
        MainActivity_GridView pictures = pictures(main, R.id.Easy_Mode);
        GridView grid = pictures.findViewById(R.id.grid);
        // Taps position 1, the second thumbnail in asset order.
        grid.performItemClick(null, 1, 1);
        return follow(pictures, PuzzleActivity.class);
    }

    private static RelativeLayout.LayoutParams place(PuzzlePiece piece) {
        return (RelativeLayout.LayoutParams) piece.getLayoutParams();
    }

    private static void drag(PuzzlePiece piece, int left, int top) {
        // A down event at the piece's own margins makes the offset zero, so the move puts the
        // margins exactly at left and top.
        touch(piece, MotionEvent.ACTION_DOWN, place(piece).leftMargin, place(piece).topMargin);
        touch(piece, MotionEvent.ACTION_MOVE, left, top);
        touch(piece, MotionEvent.ACTION_UP, left, top);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and position matter.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void difficultySetsPiecesAndReward() {
        MainActivity_GridView pictures = pictures(start(), R.id.Hard_Mode);
        // Hard mode must leave 11 rows, 11 columns and difficulty 3 in the static fields of
        // Jigsaw_Main_bg.
        assertEquals(11, Jigsaw_Main_bg.rows);
        assertEquals(11, Jigsaw_Main_bg.cols);
        assertEquals(3, Jigsaw_Main_bg.difficulty);
        // The grid shows the same three easy assets whatever the mode.
        assertEquals(3, ((GridView) pictures.findViewById(R.id.grid)).getAdapter().getCount());
    }

    @Test
    public void pictureIsCutIntoShuffledPieces() {
        PuzzleActivity puzzle = easyPuzzle(start());
        assertEquals("square.png", puzzle.getIntent().getStringExtra("assetName"));
        // An easy puzzle must be cut into 49 pieces, all loose and all in the puzzle layout.
        assertEquals(49, puzzle.pieces.size());
        RelativeLayout layout = puzzle.findViewById(R.id.layout);
        int away = 0;
        for (PuzzlePiece piece : puzzle.pieces) {
            assertTrue(piece.getParent() == layout);
            assertTrue(piece.canMove);
            if (place(piece).leftMargin != piece.xCoord || place(piece).topMargin != piece.yCoord) {
                away++;
            }
        }
        // More than 40 of the 49 pieces must start away from home; the margin allows a few to be
        // shuffled onto their own spots.
        assertTrue(away > 40);
    }

    /**
     * Native graphics mode lets the real decoder read the photo written below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownPhotoFromCameraOrGalleryMakesThePuzzle() throws Exception {
        MainActivity_GridView pictures = pictures(start(), R.id.Easy_Mode);
        click(pictures.findViewById(R.id.camera));
        Intent camera = shadowOf(pictures).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        try (InputStream picture = pictures.getAssets().open("easy/circle.png")) {
            // Writes an asset picture into the file handed to the camera, as a camera app would.
            Files.copy(picture, new File(pictures.mCurrentPhotoPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(pictures).receiveResult(camera, Activity.RESULT_OK, null);
        PuzzleActivity puzzle = follow(pictures, PuzzleActivity.class);
        assertEquals(pictures.mCurrentPhotoPath, puzzle.getIntent().getStringExtra("mCurrentPhotoPath"));
        assertEquals(49, puzzle.pieces.size());

        click(pictures.findViewById(R.id.gallery));
        Intent gallery = shadowOf(pictures).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        shadowOf(pictures).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts no puzzle.
        assertNull(shadowOf(pictures).getNextStartedActivity());

        click(pictures.findViewById(R.id.gallery));
        // Uses the same authority as the camera code, the package name plus .fileprovider.
        Uri picked = FileProvider.getUriForFile(pictures, "proxima.makemoney.android.fileprovider", new File(pictures.mCurrentPhotoPath));
        shadowOf(pictures).receiveResult(shadowOf(pictures).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        puzzle = follow(pictures, PuzzleActivity.class);
        assertEquals(picked.toString(), puzzle.getIntent().getStringExtra("mCurrentPhotoUri"));
        assertEquals(49, puzzle.pieces.size());
    }

    @Test
    public void pieceSnapsHomeOnlyWhenDroppedNearItAndThenStays() {
        PuzzleActivity puzzle = easyPuzzle(start());
        PuzzlePiece piece = puzzle.pieces.get(0);
        // One pixel past the snap tolerance as TouchListener computes it: for a 100 by 100 piece,
        // 141 / 10 + 1 = 15, just over 14.14.
        int far = (int) Math.hypot(piece.pieceWidth, piece.pieceHeight) / 10 + 1;

        drag(piece, piece.xCoord + far, piece.yCoord);
        assertTrue(piece.canMove);
        assertEquals(piece.xCoord + far, place(piece).leftMargin);

        // Being off by 2 on each axis is well inside the tolerance, so the piece snaps to its
        // exact home.
        drag(piece, piece.xCoord + 2, piece.yCoord - 2);
        assertFalse(piece.canMove);
        assertEquals(piece.xCoord, place(piece).leftMargin);
        assertEquals(piece.yCoord, place(piece).topMargin);

        // A snapped piece ignores drags, so even a drag to the corner leaves it at home.
        drag(piece, 0, 0);
        assertEquals(piece.xCoord, place(piece).leftMargin);
        assertEquals(piece.yCoord, place(piece).topMargin);
    }

    @Test
    public void lastPiecePlacedEarnsTheRewardOnTheMainScreen() {
        Testimonial_List main = start();
        PuzzleActivity puzzle = easyPuzzle(main);
        View reward = puzzle.findViewById(R.id.Reward_Layout);
        for (PuzzlePiece piece : puzzle.pieces) {
            // The reward panel must stay hidden until the very last piece is placed.
            assertEquals(View.GONE, reward.getVisibility());
            // A drop exactly on home snaps each piece at once.
            drag(piece, piece.xCoord, piece.yCoord);
        }
        assertEquals(View.VISIBLE, reward.getVisibility());
        assertEquals("+5 Points", text(puzzle, R.id.reward_text1));
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.claim_now_cont).getVisibility());

        // Claiming closes the puzzle and adds 5 to the stored total; the main screen and the
        // database record must then both read 5.
        click(puzzle.findViewById(R.id.ClaimNow));
        assertTrue(puzzle.isFinishing());
        assertEquals(5, earning());
        // The result is handed back as if from the difficulty screen, the one the main screen
        // started.
        comeBack(main, Jigsaw_Main_bg.class);
        assertEquals("5", text(main, R.id.Earned));
        assertEquals("5", read("All_Users/" + uid(), All_Users_Activity.class).getPoint());
    }
}
