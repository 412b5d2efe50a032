package com.telrania.stylemensuites.TextSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text laid out by a StaticLayout over a background drawable; the sticker is as big as the text
 * plus a padding. Style changes go to the paint, so the next draw shows them.
 */
public class TextSticker extends Sticker {
    private static final int DEFAULT_TEXT_SIZE = 100;
    final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout staticLayout;
    private String text = "";
    private int alpha = 255;
    // room for the italic slant and the shadow
    private int padding;

    public TextSticker(Context context) {
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
    }

    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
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
        textPaint.setColor(color);
        // keeps the opacity chosen with setAlpha
        textPaint.setAlpha(alpha);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /**
     * Lays the text out again with the current paint; the sticker takes the size of the text and
     * keeps its centre.
     */
    public TextSticker resizeText() {
        boolean laidOut = staticLayout != null;
        int oldWidth = laidOut ? getWidth() : 0, oldHeight = laidOut ? getHeight() : 0;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        staticLayout = new StaticLayout(text, textPaint, Math.max(width, 1), alignment, 1f, 0f, false);
        padding = (int) (textPaint.getTextSize() / 4);
        if (laidOut) {
            getMatrix().preTranslate((oldWidth - getWidth()) / 2f, (oldHeight - getHeight()) / 2f);
        }
        return this;
    }

    public void setStyle(float skew) {
        textPaint.setTextSkewX(skew);
    }

    public void setUnderline(boolean underline) {
        textPaint.setUnderlineText(underline);
    }

    public void setBold(boolean bold) {
        textPaint.setFlags(bold ? textPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG
                : textPaint.getFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    public TextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        textPaint.setAlpha(alpha);
        return this;
    }

    /**
     * 0 removes the shadow.
     */
    public void setShadow(int shadow) {
        textPaint.setShadowLayer(shadow, shadow, shadow, Color.GRAY);
    }

    public void setTextsize(int size) {
        textPaint.setTextSize(size);
        resizeText();
    }

    @Override
    public int getWidth() {
        return staticLayout.getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return staticLayout.getHeight() + 2 * padding;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.translate(padding, padding);
        staticLayout.draw(canvas);
    }
}
