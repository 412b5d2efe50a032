package com.telrania.stylemensuites.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telrania.stylemensuites.CropActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture and lets the finger draw the crop outline. The outline points are in the
 * bitmap's pixels (CropActivity sizes the container to the bitmap).
 */
public class SomeView extends View {
    public static List<Point> points = new ArrayList<>();
    Bitmap bitmap;
    Paint paint;
    boolean done;

    public SomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
        // A new screen starts without an outline.
        resetView();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void resetView() {
        points.clear();
        done = false;
        CropActivity.outlineReady = false;
        invalidate();
    }

    // Shrinks the picture to fit when the screen is smaller than it; points stay in its pixels.
    float scale() {
        if (bitmap == null || getWidth() == 0) {
            return 1;
        }
        return Math.min(1, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale(scale(), scale());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        if (points.isEmpty()) {
            return;
        }
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        if (done) {
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Point point = new Point((int) (event.getX() / scale()), (int) (event.getY() / scale()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new outline replaces the last one.
                resetView();
                points.add(point);
                break;
            case MotionEvent.ACTION_MOVE:
                points.add(point);
                break;
            case MotionEvent.ACTION_UP:
                points.add(point);
                // Lifting the finger closes the outline; it needs an area.
                done = points.size() > 2;
                CropActivity.outlineReady = done;
                break;
        }
        invalidate();
        return true;
    }
}
