/*
 * Holds a drawable, its corner and the event to run. TextImageSticker draws the icon centred on
 * that corner and hit-tests it with the same radius.
 */
package com.telrania.stylemensuites.TextSticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the selected sticker: position 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class BitmapStickerIcon {
    private Drawable drawable;
    private int position;
    /**
     * Must be set before the icon can be touched, because TextImageSticker calls it without a null
     * check.
     */
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public int getPosition() {
        return position;
    }

    public void draw(Canvas canvas, float x, float y, float radius) {
        // A square of side 2 × radius centred on (x, y): radius 15 at (100, 50) gives bounds 85,
        // 35, 115, 65.
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
