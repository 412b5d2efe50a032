package com.telrania.stylemensuites.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.telrania.stylemensuites.EraseActivity;

import java.util.ArrayList;

/**
 * Shows the bitmap fitted into the view and, in erase mode, clears it along the finger's stroke.
 * The erase point sits offsetDistance above the finger; strokes are kept for undo and redo.
 */
public class ScaleImageView extends View {
    Bitmap original, bitmap2;
    // Maps the bitmap into the view (fitted, centred); inverse maps touches back.
    Matrix matrix = new Matrix(), inverse = new Matrix();
    ArrayList<Path> strokes = new ArrayList<>();
    ArrayList<Float> widths = new ArrayList<>();
    // Strokes below this index are shown; the rest can be redone.
    int strokeCount;
    Path current;
    Paint erasePaint, cursorPaint;
    boolean flag_erase, showCursor;
    // What EraseActivity's seek bar gives at its starting progress of 40.
    int brushSize = 50, offsetDistance = 90;
    float pointRadius, cursorOffset;
    float fingerX = -1, fingerY;

    public ScaleImageView(Context context, Bitmap bitmap) {
        super(context);
        original = bitmap;
        bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The copy keeps an opaque source's no-alpha mark; erased pixels must stay transparent.
        bitmap2.setHasAlpha(true);
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3);
        cursorPaint.setColor(Color.RED);
        resizePontCircle_OffsetCircle();
        ResizeDustanceOffset();
    }

    public void hideErasebutton() {
        showCursor = false;
        invalidate();
    }

    public void showErasebutton() {
        showCursor = true;
        invalidate();
    }

    public void setbooleanflag_erase(boolean flag) {
        flag_erase = flag;
    }

    public void resizePontCircle_OffsetCircle() {
        pointRadius = brushSize / 2f;
        invalidate();
    }

    public void ResizeDustanceOffset() {
        cursorOffset = offsetDistance;
        invalidate();
    }

    public void setBrushSize(int size) {
        brushSize = size;
        resizePontCircle_OffsetCircle();
    }

    public void setOffsetDistanceSize(int size) {
        offsetDistance = size;
        ResizeDustanceOffset();
    }

    public void reDrawUndo() {
        if (strokeCount > 0) {
            strokeCount--;
            reDraw();
        }
    }

    public void reDrawRedo() {
        if (strokeCount < strokes.size()) {
            strokeCount++;
            reDraw();
        }
    }

    public Bitmap getBitmap2() {
        return bitmap2;
    }

    // Starts again from the original and clears the strokes still in force.
    void reDraw() {
        Canvas canvas = new Canvas(bitmap2);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(original, 0, 0, null);
        for (int i = 0; i < strokeCount; i++) {
            erasePaint.setStrokeWidth(widths.get(i));
            canvas.drawPath(strokes.get(i), erasePaint);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float scale = Math.min((float) w / original.getWidth(), (float) h / original.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - original.getWidth() * scale) / 2, (h - original.getHeight() * scale) / 2);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap2, matrix, null);
        if (showCursor) {
            float x = fingerX < 0 ? getWidth() / 2f : fingerX;
            float y = fingerX < 0 ? getHeight() / 2f : fingerY;
            canvas.drawCircle(x, y - cursorOffset, pointRadius, cursorPaint);
            canvas.drawLine(x, y - cursorOffset + pointRadius, x, y, cursorPaint);
            canvas.drawCircle(x, y, 15, cursorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        float[] p = {fingerX, fingerY - offsetDistance};
        inverse.mapPoints(p);
        int action = event.getActionMasked();
        // Erases only in erase mode; the other tools just move the cursor.
        if (flag_erase && EraseActivity.flag_erase && action == MotionEvent.ACTION_DOWN) {
            // A new stroke drops the strokes that were undone.
            while (strokes.size() > strokeCount) {
                strokes.remove(strokes.size() - 1);
                widths.remove(widths.size() - 1);
            }
            current = new Path();
            current.moveTo(p[0], p[1]);
            strokes.add(current);
            widths.add(brushSize / matrix.mapRadius(1));
            strokeCount++;
        } else if (current != null && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            current.lineTo(p[0], p[1]);
            erasePaint.setStrokeWidth(widths.get(strokeCount - 1));
            new Canvas(bitmap2).drawPath(current, erasePaint);
            if (action == MotionEvent.ACTION_UP) {
                current = null;
            }
        }
        invalidate();
        return true;
    }
}
