/*
 * Removes the selected sticker when its icon is released. Dragging over the icon does nothing, and
 * the caller redraws afterwards.
 */
package com.telrania.stylemensuites.TextSticker;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(TextImageSticker stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(TextImageSticker stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
