/*
 * Lets the player choose the picture for a jigsaw: one of the images in the "easy" assets folder,
 * a new camera shot, or an image from a picker app. Tapping a thumbnail starts PuzzleActivity with
 * the asset's file name. The camera and the picker are started for a result, and onActivityResult
 * then starts PuzzleActivity with either the saved photo's path or the picked content URI.
 * mCurrentPhotoPath carries the photo's path from the start of the camera to its result.
 */
package proxima.makemoney.android;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity_GridView extends AppCompatActivity {
    /**
     * Request codes tell onActivityResult which screen answered; any code but REQUEST_CAMERA is
     * handled as the picker.
     */
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;
    /**
     * Path of the file the camera was asked to fill, set just before the camera starts.
     */
    String mCurrentPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_grid_view);
        final String[] files;
        try {
            // The grid lists this folder whatever mode opened the screen; an I/O failure is
            // rethrown unchecked and stops the screen.
            files = getAssets().list("easy");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        GridView grid = findViewById(R.id.grid);
        // Resource id 0 is never inflated, because getView builds every cell itself.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Builds a new 200 by 200 pixel view on every call and ignores convertView, so a
                // thumbnail is decoded again each time it is shown.
                ImageView image = new ImageView(getContext());
                image.setLayoutParams(new GridView.LayoutParams(200, 200));
                try (InputStream in = getAssets().open("easy/" + files[position])) {
                    image.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity_GridView.this, PuzzleActivity.class);
                // Only the file name is passed, without the easy/ folder.
                intent.putExtra("assetName", files[position]);
                startActivity(intent);
            }
        });

        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Photos go in a photos folder in app-private storage; mkdirs does nothing
                    // when the folder already exists.
                    File dir = new File(getFilesDir(), "photos");
                    dir.mkdirs();
                    // createTempFile picks a new unique name each time, so earlier photos are
                    // kept.
                    File photo = File.createTempFile("photo", ".jpg", dir);
                    mCurrentPhotoPath = photo.getAbsolutePath();
                    // The camera app cannot open a private file path, so it gets a content URI
                    // from the FileProvider registered under the package name plus
                    // ".fileprovider", with write permission granted below.
                    Uri uri = FileProvider.getUriForFile(MainActivity_GridView.this, getPackageName() + ".fileprovider", photo);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, REQUEST_CAMERA);
                } catch (IOException e) {
                    // A failure to create the file is shown as a toast, and the camera is not
                    // started.
                    Toast.makeText(MainActivity_GridView.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker starts nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        Intent intent = new Intent(this, PuzzleActivity.class);
        if (requestCode == REQUEST_CAMERA) {
            intent.putExtra("mCurrentPhotoPath", mCurrentPhotoPath);
        } else {
            // The picker returns the chosen image as a content URI in the result data, and it is
            // passed on as a string.
            intent.putExtra("mCurrentPhotoUri", data.getData().toString());
        }
        startActivity(intent);
    }
}
