// Stand-in for QuadFlask's colour picker (not served): a small working one written from its
// caller. Dots on `density` rings: hue goes round the wheel, saturation grows outwards; a tap
// selects the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dot positions and colours are built in onSizeChanged, so drawing and touches do nothing until
 * the view has a size. Each touch event then picks the nearest dot and keeps its colour for
 * getSelectedColor. Only a dot whose colour equals the selected one gets a black ring.
 */
public class ColorPickerView extends View {

    // Both types draw the same dot wheel here.
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final int density;
    private int selectedColor;
    private float[] xs, ys;
    private int[] colors;
    private float dotRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        this.density = density;
        this.selectedColor = initialColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Ring 0 is the white centre; ring i holds 6 * i dots.
        int count = 1 + 3 * density * (density + 1);
        xs = new float[count];
        ys = new float[count];
        colors = new int[count];
        float ringGap = Math.min(w, h) / (2f * density + 1);
        dotRadius = ringGap * 0.4f;
        int n = 0;
        for (int ring = 0; ring <= density; ring++) {
            int dots = Math.max(1, 6 * ring);
            for (int d = 0; d < dots; d++) {
                double angle = 2 * Math.PI * d / dots;
                xs[n] = w / 2f + (float) (ring * ringGap * Math.cos(angle));
                ys[n] = h / 2f + (float) (ring * ringGap * Math.sin(angle));
                colors[n] = Color.HSVToColor(new float[]{360f * d / dots, (float) ring / density, 1f});
                n++;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors == null) {
            return;
        }
        for (int i = 0; i < colors.length; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            canvas.drawCircle(xs[i], ys[i], dotRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(colors[i] == selectedColor ? Color.BLACK : Color.LTGRAY);
            canvas.drawCircle(xs[i], ys[i], dotRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors == null) {
            return false;
        }
        int nearest = 0;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < colors.length; i++) {
            float dx = xs[i] - event.getX(), dy = ys[i] - event.getY();
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = i;
            }
        }
        selectedColor = colors[nearest];
        invalidate();
        return true;
    }
}
