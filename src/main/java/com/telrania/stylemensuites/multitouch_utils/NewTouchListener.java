package com.telrania.stylemensuites.multitouch_utils;

import android.view.MotionEvent;
import android.view.View;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class NewTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
