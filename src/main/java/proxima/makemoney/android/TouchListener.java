/*
 * Lets the player drag puzzle pieces in a RelativeLayout by changing their margins, and fixes a
 * piece once it is dropped near its home. A down event stores the offset from the finger to the
 * piece's corner, and move events keep that offset. An up event compares the margins with xCoord
 * and yCoord. A piece that snaps stops moving and goes under the loose pieces, and PuzzleActivity
 * is asked to check whether the game is over.
 */
package proxima.makemoney.android;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TouchListener implements View.OnTouchListener {
    /**
     * Offset from the finger to the left and top margins, set on each down event and used by the
     * moves that follow it.
     */
    private float xDelta;
    private float yDelta;
    private PuzzleActivity activity;

    public TouchListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        PuzzlePiece piece = (PuzzlePiece) view;
        // A placed piece still consumes every touch, so it can never be dragged again.
        if (!piece.canMove) {
            return true;
        }
        // Screen coordinates are used because they do not shift as the piece moves under the
        // finger.
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                xDelta = x - lParams.leftMargin;
                yDelta = y - lParams.topMargin;
                piece.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                lParams.leftMargin = (int) (x - xDelta);
                lParams.topMargin = (int) (y - yDelta);
                view.setLayoutParams(lParams);
                break;
            case MotionEvent.ACTION_UP:
                // close enough to its home: a tenth of the piece's diagonal
                double tolerance = Math.hypot(piece.pieceWidth, piece.pieceHeight) / 10;
                // Each axis is checked on its own; for a 100 by 100 piece the tolerance is about
                // 14.1, so a drop 10 pixels right and 10 down snaps.
                if (Math.abs(piece.xCoord - lParams.leftMargin) <= tolerance
                        && Math.abs(piece.yCoord - lParams.topMargin) <= tolerance) {
                    lParams.leftMargin = piece.xCoord;
                    lParams.topMargin = piece.yCoord;
                    piece.setLayoutParams(lParams);
                    piece.canMove = false;
                    sendViewToBack(piece);
                    activity.checkGameOver();
                }
                break;
        }
        return true;
    }

    // behind the pieces still loose, but over the picture (the layout's first child)
    private void sendViewToBack(View child) {
        // Index 1 puts the piece right after the picture, under every view added after it.
        ViewGroup parent = (ViewGroup) child.getParent();
        parent.removeView(child);
        parent.addView(child, 1);
    }
}
