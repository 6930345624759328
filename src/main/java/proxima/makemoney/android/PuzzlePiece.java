/*
 * Image view for one jigsaw piece, carrying its size, layout position and a canMove flag that
 * PuzzleActivity's game-over check reads.
 */
package proxima.makemoney.android;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PuzzlePiece extends AppCompatImageView {
    public boolean canMove = true;
    public int pieceHeight;
    public int pieceWidth;
    public int xCoord;
    public int yCoord;

    public PuzzlePiece(Context context) {
        super(context);
    }
}
