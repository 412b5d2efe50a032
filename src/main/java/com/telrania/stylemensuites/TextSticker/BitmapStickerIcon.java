package com.telrania.stylemensuites.TextSticker;

import android.graphics.drawable.Drawable;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class BitmapStickerIcon {
    public BitmapStickerIcon(Drawable drawable, int position) {
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
    }
}
