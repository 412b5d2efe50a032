package com.telrania.stylemensuites.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the eraser. With touch enabled (zoom mode) it takes every touch for its own touch
 * listener; otherwise touches go through to the eraser.
 */
public class ContainerLayout extends FrameLayout {
    boolean touchEnabled;

    public ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableTouch(boolean enable) {
        touchEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchEnabled;
    }
}
