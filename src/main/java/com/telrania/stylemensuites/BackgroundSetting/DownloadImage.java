package com.telrania.stylemensuites.BackgroundSetting;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.GridView;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class DownloadImage extends AsyncTask<String, String, Bitmap> {
    public DownloadImage(Context context, GridView gridView) {
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return null;
    }

    public void showServerSticker(String fname, GridView mGridView) {
    }
}
