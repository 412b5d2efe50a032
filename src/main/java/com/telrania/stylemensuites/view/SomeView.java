package com.telrania.stylemensuites.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class SomeView extends View {
    public static List<Point> points = new ArrayList<>();

    public SomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
    }

    public void resetView() {
    }
}
