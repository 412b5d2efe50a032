/*
 * onDraw and onTouchEvent both call ensurePlaced first, so placement waits until the view has a
 * size, and a new bitmap is placed again. Drawing and hit tests share one matrix: corners maps the
 * bitmap's corners to the screen for the frame and handles, and onSticker maps a touch back into
 * bitmap pixels. A down touch fixes the mode for the gesture, each move changes matrix from the
 * last point, and up turns a short drag into onTapped.
 */
package com.telrania.stylemensuites.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.telrania.stylemensuites.R;

/**
 * An image sticker drawn through a matrix inside a view that fills its container. One finger on
 * the image moves it; in edit, the top-left handle deletes it and the bottom-right handle scales
 * and rotates it about its centre. Touches off the sticker are not taken, so they reach the views
 * below.
 */
public class StickerView extends View {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int RESIZE = 2;
    protected Bitmap mBitmap;
    protected Matrix matrix = new Matrix();
    private boolean isInEdit;
    /**
     * False until ensurePlaced has set matrix for the current bitmap.
     */
    private boolean placed;
    private Drawable deleteIcon, resizeIcon;
    /**
     * 30 dp in pixels; the side of each handle's hit box and icon.
     */
    private float handleSize;
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener operationListener;
    private int mode = NONE;
    /**
     * downX and downY mark where the gesture began, for the tap test; lastX and lastY are the
     * previous point each move works from.
     */
    private float downX, downY, lastX, lastY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleSize = 30 * density;
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.icon_delete);
        resizeIcon = ContextCompat.getDrawable(context, R.drawable.icon_resize);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setImageResource(int resId) {
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }

    // Centred at its own size; one larger than half the view is shrunk to half.
    private void ensurePlaced() {
        // A view not yet laid out has width 0, so placing now would fit the sticker to a zero
        // size.
        if (placed || getWidth() == 0) {
            return;
        }
        // Example: a 1000×800 view and a 600×300 bitmap give min(1, 500/600, 400/300) = 0.833, so
        // the sticker is 500×250 at (250, 275).
        float scale = Math.min(1f, Math.min(getWidth() / 2f / mBitmap.getWidth(), getHeight() / 2f / mBitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        placed = true;
    }

    // Corners on screen: top-left, top-right, bottom-right, bottom-left as x, y pairs.
    private float[] corners() {
        float[] pts = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    private boolean nearHandle(float x, float y, float hx, float hy) {
        return Math.abs(x - hx) <= handleSize / 2 && Math.abs(y - hy) <= handleSize / 2;
    }

    private boolean onSticker(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Holds at any rotation or scale because the test is made in the bitmap's own axes.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= mBitmap.getWidth() && p[1] <= mBitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        ensurePlaced();
        canvas.drawBitmap(mBitmap, matrix, bitmapPaint);
        if (isInEdit) {
            float[] c = corners();
            // Each side joins corner i to the next one, wrapping from the last corner back to the
            // first.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            drawHandle(canvas, deleteIcon, c[0], c[1]);
            drawHandle(canvas, resizeIcon, c[4], c[5]);
        }
    }

    private void drawHandle(Canvas canvas, Drawable icon, float x, float y) {
        int half = (int) (handleSize / 2);
        icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        icon.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        ensurePlaced();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is checked before resize, so where the two hit boxes overlap, delete
                // wins.
                if (isInEdit && nearHandle(x, y, c[0], c[1])) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (isInEdit && nearHandle(x, y, c[4], c[5])) {
                    mode = RESIZE;
                } else if (onSticker(x, y)) {
                    mode = DRAG;
                } else {
                    // Returning false on down means the rest of the gesture goes to the views
                    // below.
                    return false;
                }
                downX = lastX = x;
                downY = lastY = y;
                // Each accepted down calls onEdit and onTop, so the listener must be set before
                // touches arrive.
                operationListener.onEdit(this);
                operationListener.onTop(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    // The bitmap's centre on screen is the pivot for both scale and rotation.
                    float[] p = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
                    matrix.mapPoints(p);
                    float oldLen = (float) Math.hypot(lastX - p[0], lastY - p[1]);
                    float newLen = (float) Math.hypot(x - p[0], y - p[1]);
                    // Below the handle size the sticker would vanish under its handles.
                    if (newLen < handleSize) {
                        return true;
                    }
                    // Example: centre (100, 100), last point (150, 100), new point (100, 160):
                    // lengths 50 and 60 scale by 1.2, and the angle goes from 0° to 90°, a 90°
                    // turn.
                    matrix.postScale(newLen / oldLen, newLen / oldLen, p[0], p[1]);
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - p[1], x - p[0])
                            - Math.atan2(lastY - p[1], lastX - p[0])), p[0], p[1]);
                }
                // Updated only after an applied move, so a refused resize keeps measuring from the
                // last accepted point.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A drag that ended less than a third of the handle size, about 10 dp, from its
                // down point counts as a tap.
                if (mode == DRAG && Math.hypot(x - downX, y - downY) < handleSize / 3) {
                    onTapped();
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return true;
    }

    // A touch on the sticker that ended without moving it.
    protected void onTapped() {
    }

    /**
     * onDeleteClick comes from the delete handle; onEdit and onTop come together on every other
     * accepted down.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
