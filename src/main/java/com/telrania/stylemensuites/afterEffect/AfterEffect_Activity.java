package com.telrania.stylemensuites.afterEffect;

import android.app.Activity;
import android.graphics.Bitmap;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class AfterEffect_Activity extends Activity {
    public static void setBitmap(Bitmap bitmap) {
    }
}
