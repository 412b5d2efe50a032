/*
 * The picture arrives through the static bitmap, which setBitmap must fill before the activity
 * starts, and onCreate shows it. Save writes a new PNG each time and remembers it in file; share
 * reuses that file or saves first. Erase hands the bitmap to EraseActivity through
 * EditImageActivity's static fields, and onActivityResult takes the result back and clears file so
 * the next share saves the changed picture.
 */
package com.telrania.stylemensuites.afterEffect;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.telrania.stylemensuites.EditImageActivity;
import com.telrania.stylemensuites.EraseActivity;
import com.telrania.stylemensuites.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture the editor captured; saves it with the watermark into Pictures, shares the
 * saved file, or sends it through EraseActivity once more.
 */
public class AfterEffect_Activity extends Activity {
    /**
     * Passed in a static field rather than the intent, so every instance shows the same picture.
     */
    static Bitmap bitmap;
    ImageView image;
    Button save, share, erase;
    /**
     * The last saved file, or null while the shown picture has not been saved yet.
     */
    File file;

    public static void setBitmap(Bitmap bitmap) {
        AfterEffect_Activity.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_after_effect);
        image = (ImageView) findViewById(R.id.after_image);
        save = (Button) findViewById(R.id.after_save);
        share = (Button) findViewById(R.id.after_share);
        erase = (Button) findViewById(R.id.after_erase);
        image.setImageBitmap(bitmap);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveImage())
                    Toast.makeText(AfterEffect_Activity.this, getString(R.string.after_saved_to, file.getPath()), Toast.LENGTH_LONG).show();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share needs a file on disk; a failed save has already shown its toast, so it
                // just stops.
                if (file == null && !saveImage())
                    return;
                // The authority must match a FileProvider declared in the manifest, and the read
                // grant lets the chosen app open the content URI.
                Uri uri = FileProvider.getUriForFile(AfterEffect_Activity.this, getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.after_share_via)));
            }
        });
        erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EraseActivity reads and writes filteredImage while condition is set.
                EditImageActivity.condition = true;
                EditImageActivity.filteredImage = bitmap;
                // Request code 301 is the one onActivityResult checks for.
                startActivityForResult(new Intent(AfterEffect_Activity.this, EraseActivity.class), 301);
            }
        });
    }

    // PNG keeps what the eraser made transparent.
    boolean saveImage() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + getString(R.string.stickername));
        dir.mkdirs();
        // The current time in milliseconds gives each save made in a different millisecond its own
        // file name.
        File f = new File(dir, "suit_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(f);
            // PNG is lossless, so the quality of 100 has no effect; the file gets the picture
            // addWatermark returns.
            EditImageActivity.addWatermark(getResources(), bitmap).compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.after_save_failed), Toast.LENGTH_SHORT).show();
            return false;
        }
        file = f;
        // Lets the media scanner index the new file so gallery apps list it.
        MediaScannerConnection.scanFile(this, new String[]{f.getPath()}, null, null);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code, so the shown picture becomes whatever EraseActivity left
        // in filteredImage.
        if (requestCode == 301) {
            // Cleared so a later crop runs EraseActivity on its own picture again.
            EditImageActivity.condition = false;
            bitmap = EditImageActivity.filteredImage;
            image.setImageBitmap(bitmap);
            // The saved file no longer matches the picture, so the next share saves again.
            file = null;
        }
    }
}
