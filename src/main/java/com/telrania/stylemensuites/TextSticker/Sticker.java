/*
 * Subclasses supply the size and draw in their own coordinates. The shared matrix maps those
 * coordinates to the view, and TextImageSticker both draws through it and inverts it for hit
 * tests. The flip flags act only at draw time.
 */
package com.telrania.stylemensuites.TextSticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * Something drawn on a TextImageSticker: its content spans (0, 0, getWidth(), getHeight()) and the
 * matrix places it on the view. A flip mirrors the content inside those bounds.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public abstract int getWidth();

    public abstract int getHeight();

    protected abstract void drawContent(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public void setFlippedVertically(boolean flippedVertically) {
        this.flippedVertically = flippedVertically;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // Applied after the matrix, so the pivot is the content centre in content space. With
        // width 200 and height 100, a horizontal flip mirrors about x = 100, taking x = 0 to 200.
        canvas.scale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1, getWidth() / 2f, getHeight() / 2f);
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * The corners on the view, in icon position order: left-top, right-top, left-bottom, right-bottom.
     */
    public float[] getMappedCorners() {
        // Indexes 2p and 2p + 1 of the result give the corner for icon position p.
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, invert returns false and leaves inverse as the
        // identity, so the raw view point is tested.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Flips are ignored here, which holds because a flip keeps the content inside the same
        // bounds.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
