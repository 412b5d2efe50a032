/*
 * Keeps stickers in a list, draws them in order over the child views, and outlines the selected
 * one with its corner icons. The down event of a gesture decides its role. On an icon, the moves
 * and the release go to that icon's event. On a sticker, the down selects it and snapshots its
 * matrix. Elsewhere it clears the selection and declines the gesture. Moves past the touch slop
 * drag from that snapshot, and the release reports a drag, a click or a double tap. The listener
 * is called without null checks, so it must be set before stickers are added or touched.
 */
package com.telrania.stylemensuites.TextSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds stickers and draws them over its children. A touch on a sticker selects it (tap, double
 * tap, drag); a touch on an icon of the selected sticker runs the icon's event; a touch elsewhere
 * deselects and is left to the views below.
 */
public class TextImageSticker extends FrameLayout {
    /**
     * Scaled by screen density in the constructor: 15 dp at density 2 gives a 30 px radius.
     */
    private static final float ICON_RADIUS_DP = 15;
    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix at the down event. Drags and zooms rebuild from it, so the
     * whole gesture's offset is applied once.
     */
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean locked;
    private boolean constrained;
    private boolean moved;
    private float downX, downY;
    /**
     * midPoint, oldDistance and oldRotation hold the sticker centre and the finger's distance and
     * angle from it at the down event; zoomAndRotateCurrentSticker measures from them.
     */
    private PointF midPoint;
    private float oldDistance, oldRotation;
    /**
     * The sticker and time of the last single tap, used to detect a double tap.
     */
    private Sticker lastTappedSticker;
    private long lastTapTime;

    public TextImageSticker(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = ICON_RADIUS_DP * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(3);
    }

    public TextImageSticker addSticker(Sticker sticker) {
        // Centres the sticker using the current view size: a 400 × 200 sticker in a 1080 × 1920
        // view is translated by (340, 860). Before layout the size is 0, so the sticker is shifted
        // up and left by half its size.
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        onStickerOperationListener.onStickerAdded(sticker);
        invalidate();
        return this;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public TextImageSticker setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    /**
     * Constrained: a drag cannot take the sticker's centre out of the view.
     */
    public TextImageSticker setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public TextImageSticker setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null) {
            return;
        }
        // Corners come as left-top, right-top, left-bottom, right-bottom, so the lines visit them
        // in the order 0, 1, 3, 2 and back to 0, tracing the outline without a diagonal.
        float[] c = handlingSticker.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas, c[2 * icon.getPosition()], c[2 * icon.getPosition() + 1], iconRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, the gesture goes to FrameLayout's own handling and no sticker is selected
        // or moved.
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // Icons are checked before stickers, so a corner icon wins even where it overlaps
                // another sticker.
                currentIcon = findIcon(x, y);
                if (currentIcon == null) {
                    Sticker touched = findSticker(x, y);
                    if (touched == null) {
                        // told before the selection goes, so the listener still sees it
                        onStickerOperationListener.onStickerNotClicked();
                        handlingSticker = null;
                        invalidate();
                        // Returning false from the down event means no later events of this
                        // gesture come here, which leaves them to the views below.
                        return false;
                    }
                    handlingSticker = touched;
                    onStickerOperationListener.onStickerTouchedDown(touched);
                }
                // Reached only with a selection: findIcon returns null when nothing is selected,
                // and the other branch sets one.
                downMatrix.set(handlingSticker.getMatrix());
                midPoint = handlingSticker.getMappedCenterPoint();
                oldDistance = distance(midPoint, x, y);
                oldRotation = rotation(midPoint, x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                } else if (moved || Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                    drag(x - downX, y - downY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionUp(this, event);
                    currentIcon = null;
                } else if (moved) {
                    onStickerOperationListener.onStickerDragFinished(handlingSticker);
                } else {
                    onStickerOperationListener.onStickerClicked(handlingSticker);
                    // onStickerClicked fires for both taps of a double tap. Clearing
                    // lastTappedSticker makes a third quick tap start a new pair.
                    if (handlingSticker == lastTappedSticker
                            && event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                        lastTappedSticker = null;
                        onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                    } else {
                        lastTappedSticker = handlingSticker;
                        lastTapTime = event.getEventTime();
                    }
                }
                invalidate();
                return true;
        }
        // Other actions, such as a cancel or an extra finger, are consumed with no change.
        return true;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        float[] c = handlingSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            // The first icon in list order within the radius wins.
            if (Math.hypot(x - c[2 * icon.getPosition()], y - c[2 * icon.getPosition() + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // Searched from the end because later stickers are drawn on top.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void drag(float dx, float dy) {
        Matrix matrix = handlingSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postTranslate(dx, dy);
        if (constrained) {
            PointF center = handlingSticker.getMappedCenterPoint();
            // Clamps the centre into the view: with width 1080, a centre dragged to x = 1200 is
            // moved back by -120.
            matrix.postTranslate(Math.min(Math.max(center.x, 0), getWidth()) - center.x,
                    Math.min(Math.max(center.y, 0), getHeight()) - center.y);
        }
    }

    void zoomAndRotateCurrentSticker(MotionEvent event) {
        Matrix matrix = handlingSticker.getMatrix();
        matrix.set(downMatrix);
        // Scale is the ratio of the finger's distance from the centre now to its distance at the
        // down event: 100 px then 150 px gives 1.5.
        float scale = distance(midPoint, event.getX(), event.getY()) / oldDistance;
        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        // The angle difference is in degrees from atan2's range of −180 to 180. Going from 170 to
        // −170 gives −340, the same turn as +20.
        matrix.postRotate(rotation(midPoint, event.getX(), event.getY()) - oldRotation, midPoint.x, midPoint.y);
    }

    void zoomFinished() {
        onStickerOperationListener.onStickerZoomFinished(handlingSticker);
    }

    /**
     * Package-private, for icon events. There is no redraw here, because the up handler calls
     * invalidate after the icon's event.
     */
    void removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        stickers.remove(sticker);
        handlingSticker = null;
        onStickerOperationListener.onStickerDeleted(sticker);
    }

    void flipCurrentSticker(boolean horizontally) {
        if (horizontally) {
            handlingSticker.setFlippedHorizontally(!handlingSticker.isFlippedHorizontally());
        } else {
            handlingSticker.setFlippedVertically(!handlingSticker.isFlippedVertically());
        }
        onStickerOperationListener.onStickerFlipped(handlingSticker);
    }

    private static float distance(PointF from, float x, float y) {
        return (float) Math.hypot(x - from.x, y - from.y);
    }

    private static float rotation(PointF from, float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - from.y, x - from.x));
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerNotClicked();
    }
}
