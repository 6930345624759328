/*
 * Runs one jigsaw round and its reward. After the layout pass, the chosen picture is loaded into
 * the ImageView from an asset, a file path or a URI. It is then cut into a rows by cols grid read
 * from Jigsaw_Main_bg. Each piece is masked with tabs and notches, shuffled, given a TouchListener
 * and dropped at a random spot in the layout. checkGameOver shows the reward panel once no piece
 * can move and preloads a rewarded video; ClaimNow plays it. When the video completes, the points
 * for the current difficulty are added to the stored total and the activity closes.
 */
package proxima.makemoney.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PuzzleActivity extends AppCompatActivity {
    /**
     * Kept as a field so the finally block in setPicFromAsset can close it whether or not decoding
     * throws.
     */
    InputStream is;
    String mCurrentPhotoPath;
    String mCurrentPhotoUri;
    /**
     * Null until the posted layout runnable builds it, so isGameOver must not run before then.
     */
    ArrayList<PuzzlePiece> pieces;
    TextView reward_text1;
    RelativeLayout Reward_Layout;
    Button ClaimNow;
    LinearLayout ad_Loader,claim_now_cont;
    /**
     * In-memory copy of the stored total, read once in onCreate and written back after a completed
     * video.
     */
    int Total_Reward1;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    /**
     * A single ad object: checkGameOver loads a rewarded video into it, ClaimNow shows it, and the
     * video listener set in onCreate pays out.
     */
    final StartAppAd rewardedVideo = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_puzzle);
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
        final ImageView imageView = (ImageView) findViewById(R.id.imageView);
        Reward_Layout = findViewById(R.id.Reward_Layout);
        reward_text1 = findViewById(R.id.reward_text1);
        ClaimNow = findViewById(R.id.ClaimNow);

        sp = getSharedPreferences("Earning", Context.MODE_PRIVATE);
        editor = sp.edit();
        // The total lives under Total_Earning in the private Earning preferences file; a first run
        // reads 0.
        Total_Reward1 = sp.getInt("Total_Earning", 0);

        ad_Loader = findViewById(R.id.ad_Loader);
        claim_now_cont = findViewById(R.id.claim_now_cont);


        // Points are added only in onVideoCompleted. Difficulty 1, 2 or 3 adds 5, 10 or 15 points,
        // e.g. a stored 30 on difficulty 2 becomes 40. Any other difficulty adds nothing but still
        // saves and finishes.
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                if (Jigsaw_Main_bg.difficulty==1){
                     Toast.makeText(getApplicationContext(),"5 Points Added",Toast.LENGTH_SHORT).show();
                    Total_Reward1 += 5;


                }
                if (Jigsaw_Main_bg.difficulty==2){
                    Toast.makeText(getApplicationContext(),"10 Points Added",Toast.LENGTH_SHORT).show();
                    Total_Reward1 += 10;


                }
                if (Jigsaw_Main_bg.difficulty==3){

                    Toast.makeText(getApplicationContext(),"15 Points Added",Toast.LENGTH_SHORT).show();
                    Total_Reward1+=15;

                }
                // apply writes the new total in the background; finish then closes the puzzle
                // whatever the difficulty.
                editor.putInt("Total_Earning", Total_Reward1);
                editor.apply();
                finish();
            }
        });


        ClaimNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The reward panel is hidden before the video starts, so it is off screen while
                // and after the video plays.
                Reward_Layout.setVisibility(View.GONE);
                rewardedVideo.showAd();

            }
        });

        // The extras are checked in order: assetName first, then mCurrentPhotoPath, then
        // mCurrentPhotoUri; only the first non-null one is used.
        Intent intent = getIntent();
        final String assetName = intent.getStringExtra("assetName");
        this.mCurrentPhotoPath = intent.getStringExtra("mCurrentPhotoPath");
        this.mCurrentPhotoUri = intent.getStringExtra("mCurrentPhotoUri");
        // Posted to the ImageView so it runs after layout. The loaders divide by the view's width
        // and height, and splitImage and the random placement need the measured sizes of the view
        // and the layout.
        imageView.post(new Runnable() {
            public void run() {
                if (assetName != null) {
                    setPicFromAsset(assetName, imageView);
                } else if (mCurrentPhotoPath != null) {
                    setPicFromPath(mCurrentPhotoPath, imageView);
                } else if (mCurrentPhotoUri != null) {
                    imageView.setImageURI(Uri.parse(mCurrentPhotoUri));
                }
                // splitImage reads the drawable just set. The pieces are shuffled so that their
                // add order, and with it their stacking in the layout, does not follow the grid.
                pieces = splitImage();
                TouchListener touchListener = new TouchListener(PuzzleActivity.this);
                Collections.shuffle(pieces);
                for (PuzzlePiece puzzlePiece : pieces) {
                    puzzlePiece.setOnTouchListener(touchListener);
                    layout.addView(puzzlePiece);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) puzzlePiece.getLayoutParams();
                    // The bound is the layout size minus the piece size, so each piece starts
                    // fully inside the layout. nextInt needs a positive bound, so the layout must
                    // be larger than a piece in both directions.
                    layoutParams.leftMargin = new Random().nextInt(layout.getWidth() - puzzlePiece.pieceWidth);
                    layoutParams.topMargin = new Random().nextInt(layout.getHeight() - puzzlePiece.pieceHeight);
                    puzzlePiece.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Decodes easy/<filename> from the assets in two passes. The first reads only the bounds, to
     * choose a sample size; the second decodes the pixels after reset rewinds the stream. Example:
     * a 2000x1500 image for a 500x500 view gives min(4, 3) = 3. Integer division yields 0 when the
     * image is smaller than the view. On an IOException the message is shown in a toast.
     */
    private void setPicFromAsset(String filename, ImageView imageView) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        AssetManager assets = getAssets();
        try {
            this.is = assets.open("easy/"+filename);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(this.is, new Rect(-1, -1, -1, -1), options);
            int scaleFactor = Math.min(options.outWidth / width, options.outHeight / height);
            this.is.reset();
            options.inJustDecodeBounds = false;
            options.inSampleSize = scaleFactor;
            options.inPurgeable = true;
            imageView.setImageBitmap(BitmapFactory.decodeStream(this.is, new Rect(-1, -1, -1, -1), options));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            try {
                if (this.is != null) this.is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the pieces from what the ImageView shows. The bitmap is scaled to its displayed size,
     * trimmed by the absolute left and top offsets on each side, then cut into a grid of equal
     * cells. Example: displayed at 1200x800 in a 1000x800 view, left is -100, so 100 pixels come
     * off each side and the cropped image is 1000x800.
     */
    private ArrayList<PuzzlePiece> splitImage() {
        int piecesNumber = Jigsaw_Main_bg.rows * Jigsaw_Main_bg.cols;
        int rows = Jigsaw_Main_bg.rows;
        int cols = Jigsaw_Main_bg.cols;
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        ArrayList<PuzzlePiece> pieceList = new ArrayList<>(piecesNumber);
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        int[] dimensions = getBitmapPositionInsideImageView(imageView);
        int scaledBitmapLeft = dimensions[0];
        int scaledBitmapTop = dimensions[1];
        int scaledBitmapWidth = dimensions[2];
        int scaledBitmapHeight = dimensions[3];
        int croppedImageWidth = scaledBitmapWidth - (Math.abs(scaledBitmapLeft) * 2);
        int croppedImageHeight = scaledBitmapHeight - (Math.abs(scaledBitmapTop) * 2);
        Bitmap croppedBitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, scaledBitmapWidth, scaledBitmapHeight, true), Math.abs(scaledBitmapLeft), Math.abs(scaledBitmapTop), croppedImageWidth, croppedImageHeight);
        // Integer division drops the remainder: 1000 px over 7 cols gives 142 px cells, leaving 6
        // px on the right unused.
        int pieceWidth = croppedImageWidth / cols;
        int pieceHeight = croppedImageHeight / rows;
        int yCoord = 0;
        for (int row = 0; row < rows; row++) {
            int xCoord = 0;
            for (int col = 0; col < cols; col++) {
                // pieces after the first row/column overlap their neighbours to hold the tabs
                int offsetX = 0;
                int offsetY = 0;
                // With a 142 px cell, offsetX is 47, so the piece in col 2 starts at x = 284 - 47
                // = 237 and is 189 px wide. The extra strip on its left and top is where that
                // piece's tabs are drawn. Row 0 and col 0 get no strip since nothing lies before
                // them.
                if (col > 0) {
                    offsetX = pieceWidth / 3;
                }
                if (row > 0) {
                    offsetY = pieceHeight / 3;
                }
                int pieceX = xCoord - offsetX;
                int pieceY = yCoord - offsetY;
                int fullWidth = pieceWidth + offsetX;
                int fullHeight = pieceHeight + offsetY;

                Bitmap pieceBitmap = Bitmap.createBitmap(croppedBitmap, pieceX, pieceY, fullWidth, fullHeight);
                PuzzlePiece puzzlePiece = new PuzzlePiece(getApplicationContext());
                puzzlePiece.setImageBitmap(pieceBitmap);
                // xCoord and yCoord record where the piece's bitmap sits in the layout: the crop
                // position shifted by the ImageView's left and top.
                puzzlePiece.xCoord = pieceX + imageView.getLeft();
                puzzlePiece.yCoord = pieceY + imageView.getTop();
                puzzlePiece.pieceWidth = fullWidth;
                puzzlePiece.pieceHeight = fullHeight;
                // Blank ARGB_8888 bitmap of the same full size; the pixels left transparent
                // outside the path give the piece its shape.
                Bitmap puzzlePieceBitmap = Bitmap.createBitmap(fullWidth, fullHeight, Bitmap.Config.ARGB_8888);
                // Tab depth is a quarter of the cell height and is used for both the horizontal
                // and the vertical tabs.
                int bumpSize = pieceHeight / 4;
                Canvas canvas = new Canvas(puzzlePieceBitmap);
                Path path = new Path();
                int width = pieceBitmap.getWidth();
                int height = pieceBitmap.getHeight();
                // The outline starts at the cell's own top-left corner, past the overlap strip,
                // and runs clockwise: top, right, bottom, left.
                path.moveTo((float) offsetX, (float) offsetY);
                // top side
                if (row == 0) {
                    path.lineTo((float) width, (float) offsetY);
                } else {
                    // A bump in the middle third of the top edge rises by bumpSize into the
                    // overlap strip. This forms a tab that fills the notch cut into the piece
                    // above. Control points at 1/6 and 5/6 widen its curve.
                    path.lineTo((float) ((width - offsetX) / 3 + offsetX), (float) offsetY);
                    path.cubicTo((float) ((width - offsetX) / 6 + offsetX), (float) (offsetY - bumpSize),
                            (float) (offsetX + (width - offsetX) / 6 * 5), (float) (offsetY - bumpSize),
                            (float) (offsetX + (width - offsetX) / 3 * 2), (float) offsetY);
                    path.lineTo((float) width, (float) offsetY);
                }
                // right side
                if (col == cols - 1) {
                    path.lineTo((float) width, (float) height);
                } else {
                    // The right edge bends inward by bumpSize, leaving a notch for the left tab of
                    // the next piece in the row; the last column stays straight.
                    path.lineTo((float) width, (float) ((height - offsetY) / 3 + offsetY));
                    path.cubicTo((float) (width - bumpSize), (float) ((height - offsetY) / 6 + offsetY),
                            (float) (width - bumpSize), (float) ((height - offsetY) / 6 * 5 + offsetY),
                            (float) width, (float) (offsetY + (height - offsetY) / 3 * 2));
                    path.lineTo((float) width, (float) height);
                }
                // bottom side
                if (row == rows - 1) {
                    path.lineTo((float) offsetX, (float) height);
                } else {
                    // The bottom edge also bends inward, making the notch that the top tab of the
                    // piece below fills; the last row stays straight.
                    path.lineTo((float) ((width - offsetX) / 3 * 2 + offsetX), (float) height);
                    path.cubicTo((float) ((width - offsetX) / 6 * 5 + offsetX), (float) (height - bumpSize),
                            (float) ((width - offsetX) / 6 + offsetX), (float) (height - bumpSize),
                            (float) ((width - offsetX) / 3 + offsetX), (float) height);
                    path.lineTo((float) offsetX, (float) height);
                }
                // left side
                if (col == 0) {
                    path.close();
                } else {
                    // The left tab bulges outward into the overlap strip, matching the right-side
                    // notch of the piece before it.
                    path.lineTo((float) offsetX, (float) ((height - offsetY) / 3 * 2 + offsetY));
                    path.cubicTo((float) (offsetX - bumpSize), (float) ((height - offsetY) / 6 * 5 + offsetY),
                            (float) (offsetX - bumpSize), (float) ((height - offsetY) / 6 + offsetY),
                            (float) offsetX, (float) (offsetY + (height - offsetY) / 3));
                    path.close();
                }
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                // The filled path acts as a mask. With SRC_IN, the piece bitmap is drawn only
                // where the path already left opaque pixels, so everything outside the shape stays
                // transparent.
                canvas.drawPath(path, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(pieceBitmap, 0.0f, 0.0f, paint);
                // The outline is stroked twice: a wide half-transparent white line, then a thin
                // half-transparent black one on top.
                Paint borderPaint = new Paint();
                borderPaint.setColor(0x80FFFFFF);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(8.0f);
                canvas.drawPath(path, borderPaint);
                Paint outlinePaint = new Paint();
                outlinePaint.setColor(0x80000000);
                outlinePaint.setStyle(Paint.Style.STROKE);
                outlinePaint.setStrokeWidth(3.0f);
                canvas.drawPath(path, outlinePaint);
                // Replaces the unmasked crop set earlier, which served only as the source for this
                // drawing.
                puzzlePiece.setImageBitmap(puzzlePieceBitmap);
                pieceList.add(puzzlePiece);
                // Steps by the cell size, not the full width, so the next piece's overlap strip
                // reaches back over this cell's right edge.
                xCoord += pieceWidth;
            }
            yCoord += pieceHeight;
        }
        return pieceList;
    }

    /**
     * Returns {left, top, width, height} of the drawn image inside the view, or all zeros when
     * there is no drawable. Only the scale entries of the image matrix are read, and the image is
     * taken as centered. Example: a 600x400 drawable at scale 2 is 1200x800; in a 1000x800 view
     * that gives left -100, top 0.
     */
    private int[] getBitmapPositionInsideImageView(ImageView imageView) {
        int[] position = new int[4];
        if (imageView == null || imageView.getDrawable() == null) {
            return position;
        }
        float[] matrixValues = new float[9];
        imageView.getImageMatrix().getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        Drawable drawable = imageView.getDrawable();
        int actualWidth = Math.round(drawable.getIntrinsicWidth() * scaleX);
        int actualHeight = Math.round(drawable.getIntrinsicHeight() * scaleY);
        position[2] = actualWidth;
        position[3] = actualHeight;
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        position[0] = (width - actualWidth) / 2;
        position[1] = (height - actualHeight) / 2;
        return position;
    }

    /**
     * When the round is over, shows the reward panel with the point text for the current
     * difficulty and starts loading a rewarded video. The claim controls replace the loader only
     * when an ad is received; a failed load leaves the loader showing.
     */
    public void checkGameOver() {
        if (isGameOver()) {
            Reward_Layout.setVisibility(View.VISIBLE);
            if (Jigsaw_Main_bg.difficulty==1){
                reward_text1.setText("+5 Points");
            }
            if (Jigsaw_Main_bg.difficulty==2){
                reward_text1.setText("+10 Points");
            }
            if (Jigsaw_Main_bg.difficulty==3){
                reward_text1.setText("+15 Points");
            }
            rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {

                    ad_Loader.setVisibility(View.GONE);
                    claim_now_cont.setVisibility(View.VISIBLE);
                }
                @Override
                public void onFailedToReceiveAd(Ad ad) {
                }
            });
        }
    }

    /**
     * True when no piece still has canMove set; an empty list also counts as over.
     */
    private boolean isGameOver() {
        for (PuzzlePiece puzzlePiece : this.pieces) {
            if (puzzlePiece.canMove) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same two-pass decode as for assets, reading the file twice, then turns the bitmap according
     * to its EXIF orientation. Only the 90, 180 and 270 degree cases rotate; mirrored and other
     * values leave it as decoded. If the EXIF data cannot be read, a toast shows the error and the
     * unrotated bitmap is still set.
     */
    private void setPicFromPath(String path, ImageView imageView) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scaleFactor = Math.min(options.outWidth / width, options.outHeight / height);
        options.inJustDecodeBounds = false;
        options.inSampleSize = scaleFactor;
        options.inPurgeable = true;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                decoded = rotateImage(decoded, 180.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                decoded = rotateImage(decoded, 90.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                decoded = rotateImage(decoded, 270.0f);
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
        imageView.setImageBitmap(decoded);
    }

    /**
     * Returns a new bitmap drawn through a rotation matrix with filtering; for 90 and 270 degrees
     * its width and height swap.
     */
    public static Bitmap rotateImage(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
