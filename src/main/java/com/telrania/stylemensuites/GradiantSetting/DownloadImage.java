/*
 * Downloads a list of images on a background thread, saves each one as a PNG under a category
 * folder on external storage, then shows every image in that folder in a grid. onPreExecute shows
 * a non-cancelable progress dialog, and doInBackground fetches and saves each URL in turn.
 * onPostExecute dismisses the dialog and calls showServerSticker, which can also be called
 * directly to show a folder without downloading. The URL list, name list and folder come from
 * static fields read when the task is built, and the two lists must match index by index. Paths
 * are checked to stay inside the sticker base folder before files are read or written.
 */
package com.telrania.stylemensuites.GradiantSetting;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.telrania.stylemensuites.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class DownloadImage extends AsyncTask<String, String, Bitmap> {
    SharedPreferences sp;

    @SuppressLint("StaticFieldLeak")
    private Context pcontext;
    private ProgressDialogWithNativeAd progressDialogWithNativeAd;
    ProgressDialog progressDialog;
    /**
     * Holds the last bitmap fetched. doInBackground returns it, so the result is null when the
     * last download failed.
     */
    private Bitmap bitmap;
    @SuppressLint("StaticFieldLeak")
    private GridView subGridView;
    // BackgroundSetting.DownloadImage points these at its own lists and folder.
    protected ArrayList<String> urls = StickerSubGridAdapter.selectedUrls, names = StickerSubGridAdapter.selectedNames;
    /**
     * Like urls and names, this is read once when the task is built, so a later change to
     * filenameSticker does not move this task's output.
     */
    protected String folder = StrickerGridViewAdapter.filenameSticker;

    /**
     * The progress dialog is built here, on the calling thread, so that onPreExecute can show it.
     */
    public DownloadImage(Context context, GridView sgridView) {
        this.pcontext = context;
        this.subGridView = sgridView;
        progressDialogWithNativeAd = new ProgressDialogWithNativeAd(pcontext);
    }


    /**
     * Opens one connection per URL and decodes the body. Any IOException, including a malformed
     * URL, gives null, and BitmapFactory also gives null for a body it cannot decode.
     */
    private static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        } catch (IOException e) {

            return null;
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. For example, base /a/b and
     * target /a/b/../c give /a/c, so the result is false. The separator suffix keeps /a/b2 from
     * matching base /a/b. An IOException while resolving counts as outside.
     */
    private static boolean isWithin(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes root/<name>.png. It returns without writing if the folder or the file would
     * lie outside the base folder.
     */
    private void saveImage(String name, Bitmap bitmap, String categoryFolder) {
        // The category folder is appended to this string directly, so the stickername resource
        // decides whether a separator lies between them.
        String base = Environment.getExternalStorageDirectory().toString() + pcontext.getString(R.string.stickername);
        String root = base + categoryFolder;

        File myDir = new File(root);
        File target = new File(root, name + ".png");
        // Both checks are needed. The first rejects a category folder that leaves the base, and
        // the second rejects a name such as "../x" that leaves the category folder.
        if (!isWithin(new File(base), myDir) || !isWithin(myDir, target)) {
            return;
        }
        // mkdirs creates any missing parent folders. Its result is not checked, and a failure
        // shows up as an IOException from FileOutputStream, which ends the save.
        myDir.mkdirs();
        FileOutputStream out = null;

        try {
            File file = new File(root, name + ".png");
            out = new FileOutputStream(file);

            BufferedOutputStream str = new BufferedOutputStream(out);
            try {
                // The quality value is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, str);
                str.flush();
            } catch (NullPointerException e) {

            } finally {
                // Closing the buffered stream also closes the FileOutputStream under it.
                str.close();
            }


            // Registers the new file with the media scanner so other apps can see it. The
            // completion callback does nothing.
            MediaScannerConnection.scanFile(pcontext,
                    new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

        } catch (IOException e) {

        }
    }


    @Override
    protected Bitmap doInBackground(String... params) {

        try {
            for (int i = 0; i < urls.size(); i++) {
                bitmap = getBitmapFromURL(urls.get(i));

                if (bitmap != null) {
                    //saving bitmap to device memory
                    saveImage(names.get(i), bitmap, folder);
                }
                System.out.println("BITMAP =" + bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        progressDialogWithNativeAd.dismiss();
        showServerSticker(folder, subGridView);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialogWithNativeAd.show();
        progressDialogWithNativeAd.setCancelable(false);

    }

    /**
     * Wraps the bitmaps in a StickerGridAdapter attached to mGridView. setGridData is given the
     * subGridView from the constructor, not mGridView.
     */
    public void settingAdapter(ArrayList<Bitmap> stickerGridData, GridView mGridView) {
        StickerGridAdapter subStickerGridAdapter = new StickerGridAdapter(pcontext, R.layout.sub_banner_row_layout, stickerGridData);
        subStickerGridAdapter.setGridData(stickerGridData, subGridView);
        mGridView.setAdapter(subStickerGridAdapter);
    }


    /**
     * Decodes every file in the folder fname under the sticker base into memory at once. If the
     * folder is missing or lies outside the base, the grid gets an empty adapter. The order
     * follows File.list, which is not guaranteed to be sorted.
     */
    public void showServerSticker(String fname, GridView mGridView) {
        ArrayList<Bitmap> stickerGridData = new ArrayList<>();
        if (!stickerGridData.isEmpty()) {
            stickerGridData.clear();
        }
        String stickerBase = Environment.getExternalStorageDirectory().toString() + pcontext.getString(R.string.stickername);
        String stickerpath = stickerBase + fname;
        File filePath = new File(stickerpath);

        if (filePath.exists() && isWithin(new File(stickerBase), filePath)) {
            // list returns null when the path is not a readable directory.
            String[] fileNames = filePath.list();
            if (fileNames != null) {
                for (int i = 0; i <= fileNames.length - 1; i++) {
                    // decodeFile returns null for a file it cannot decode, and that null is added
                    // as well.
                    stickerGridData.add(BitmapFactory.decodeFile(filePath.getPath() + "/" + fileNames[i]));
                }
            }
        }
        mGridView.setVisibility(View.VISIBLE);
        settingAdapter(stickerGridData, mGridView);

    }
}
