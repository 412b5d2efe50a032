/*
 * State passes through static fields. selectedImagePath is set here for CropActivity, and
 * erasedImage is cleared here before the crop starts and set by the later screens.
 * onActivityResult handles two steps in turn: the gallery pick, then the return from the crop
 * chain. It opens the editor only if a bitmap was left.
 */
package com.telrania.stylemensuites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a photo from the gallery and sends it to CropActivity. When the crop and
 * erase screens come back with erasedImage set, the editor opens with it.
 */
public class Preview_Activity extends Activity {
    public static String selectedImagePath;
    public static Bitmap erasedImage;
    static final int PICK_IMAGE = 1, CROP_IMAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results with no Uri stop here without leaving the screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedImagePath = getPath(data.getData());
            if (selectedImagePath == null) {
                return;
            }
            EditImageActivity.condition = false;
            // Cleared so that an image from an earlier run cannot open the editor if this crop is
            // abandoned.
            erasedImage = null;
            startActivityForResult(new Intent(this, CropActivity.class), CROP_IMAGE);
        }
        // resultCode is not checked; the editor opens whenever the later screens left a bitmap.
        if (requestCode == CROP_IMAGE && erasedImage != null) {
            startActivity(new Intent(this, EditImageActivity.class));
        }
    }

    // CropActivity reads a file path; a content Uri is copied into a private file first.
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // One fixed cache file, so each new pick overwrites the last.
        File file = new File(getCacheDir(), "picked image");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Null makes onActivityResult stop before the crop starts.
            return null;
        }
    }
}
