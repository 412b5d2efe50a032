/*
 * Saves a bitmap as a PNG in app-private storage and returns the folder, not the file, so callers
 * rebuild the file path from the folder and the name.
 */
package com.telrania.stylemensuites;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PixtorUtils {

    /**
     * Writes bitmap as name + ".png" into the app-private folder "imageDir" and returns that
     * folder's path.
     */
    public static String saveToInternalStorage(Context context, String name, Bitmap bitmap) {
        File directory = new ContextWrapper(context).getDir("imageDir", Context.MODE_PRIVATE);
        // A second save under the same name overwrites the file.
        File file = new File(directory, name + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            // If the file cannot be opened, the stack trace is printed and the folder path is
            // still returned.
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }
}
