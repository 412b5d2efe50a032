package com.telrania.stylemensuites.TextSticker;

import android.view.MotionEvent;

/**
 * What an icon at a corner of the selected sticker does while it is dragged and when it is let go.
 */
public interface StickerIconEvent {
    void onActionMove(TextImageSticker stickerView, MotionEvent event);

    void onActionUp(TextImageSticker stickerView, MotionEvent event);
}
