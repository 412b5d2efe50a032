/*
 * onTouch maps each pointer into the parent's frame. On the first move after the finger count
 * changes, start records the fingers and the view's transform as a baseline. Later moves apply the
 * change from that baseline: one finger translates, and two or more scale and rotate using only
 * the first two.
 */
package com.telrania.stylemensuites.multitouch_utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with one finger and scales and rotates it with two, through its
 * translation, scale and rotation.
 */
public class NewTouchListener implements View.OnTouchListener {
    /**
     * Fingers in the current baseline; 0 forces a new baseline on the next move.
     */
    int count;
    float startX, startY, startTx, startTy, startDist, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Finger positions in the parent's frame, so the view's own moves don't feed back.
        float[] p = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            p[2 * i] = event.getX(i);
            p[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                start(view, p);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The next move starts again from the fingers left.
                count = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (count != event.getPointerCount()) {
                    start(view, p);
                } else if (count == 1) {
                    view.setTranslationX(startTx + p[0] - startX);
                    view.setTranslationY(startTy + p[1] - startY);
                } else if (startDist > 0) {
                    float scale = startScale * distance(p) / startDist;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(p) - startAngle);
                }
                break;
        }
        return true;
    }

    private void start(View view, float[] p) {
        count = p.length / 2;
        startX = p[0];
        startY = p[1];
        startTx = view.getTranslationX();
        startTy = view.getTranslationY();
        // Pinch values are only taken with two or more fingers; a one-finger baseline keeps the
        // old ones.
        if (count > 1) {
            startDist = distance(p);
            startAngle = angle(p);
            startScale = view.getScaleX();
            startRotation = view.getRotation();
        }
    }

    private float distance(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
