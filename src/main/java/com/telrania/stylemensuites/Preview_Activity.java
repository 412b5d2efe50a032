package com.telrania.stylemensuites;

import android.app.Activity;
import android.graphics.Bitmap;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class Preview_Activity extends Activity {
    public static String selectedImagePath;
    public static Bitmap erasedImage;
}
