package com.telrania.stylemensuites.TextSticker;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class TextSticker extends Sticker {
    String text;

    public TextSticker(Context context) {
    }

    public TextSticker setDrawable(Drawable drawable) {
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextColor(int color) {
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        return this;
    }

    public TextSticker resizeText() {
        return this;
    }

    public void setStyle(float skew) {
    }

    public void setUnderline(boolean underline) {
    }

    public void setBold(boolean bold) {
    }

    public TextSticker setTypeface(Typeface typeface) {
        return this;
    }

    public TextSticker setAlpha(int alpha) {
        return this;
    }

    public void setShadow(int shadow) {
    }

    public void setTextsize(int size) {
    }
}
