/*
 * Hands the drag on a zoom icon to the TextImageSticker: each move zooms and rotates its current
 * sticker, and lifting the finger ends the zoom.
 */
package com.telrania.stylemensuites.TextSticker;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(TextImageSticker stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(TextImageSticker stickerView, MotionEvent event) {
        stickerView.zoomFinished();
    }
}
