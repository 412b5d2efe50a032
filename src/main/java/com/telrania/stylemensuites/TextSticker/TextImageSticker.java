package com.telrania.stylemensuites.TextSticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class TextImageSticker extends FrameLayout {
    public TextImageSticker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextImageSticker addSticker(Sticker sticker) {
        return this;
    }

    public Sticker getCurrentSticker() {
        return null;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
    }

    public TextImageSticker setLocked(boolean locked) {
        return this;
    }

    public TextImageSticker setConstrained(boolean constrained) {
        return this;
    }

    public TextImageSticker setOnStickerOperationListener(OnStickerOperationListener listener) {
        return this;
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
