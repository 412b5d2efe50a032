package com.telrania.stylemensuites.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A speech bubble sticker: the bubble image with its text written across the middle. It moves,
 * scales and is deleted as a StickerView; a tap calls onClick, where the caller edits the text.
 */
public class BubbleTextView extends StickerView {
    private long id;
    private String mText = "";
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener bubbleListener;

    public BubbleTextView(Context context, int textColor, long id) {
        super(context);
        this.id = id;
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOperationListener(final OperationListener listener) {
        bubbleListener = listener;
        super.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                listener.onDeleteClick();
            }

            @Override
            public void onEdit(StickerView stickerView) {
                listener.onEdit(BubbleTextView.this);
            }

            @Override
            public void onTop(StickerView stickerView) {
                listener.onTop(BubbleTextView.this);
            }
        });
    }

    @Override
    protected void onTapped() {
        bubbleListener.onClick(this);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        // Drawn in the bubble's own coordinates, so the text follows its moves, scale and turn.
        canvas.save();
        canvas.concat(matrix);
        textPaint.setTextSize(mBitmap.getHeight() / 6f);
        canvas.drawText(mText, mBitmap.getWidth() / 2f, (mBitmap.getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
        canvas.restore();
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }
}
