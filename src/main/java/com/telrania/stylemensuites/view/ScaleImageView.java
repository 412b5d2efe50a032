package com.telrania.stylemensuites.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class ScaleImageView extends View {
    Bitmap bitmap;

    public ScaleImageView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    public void hideErasebutton() {
    }

    public void showErasebutton() {
    }

    public void setbooleanflag_erase(boolean flag) {
    }

    public void resizePontCircle_OffsetCircle() {
    }

    public void ResizeDustanceOffset() {
    }

    public void reDrawUndo() {
    }

    public void reDrawRedo() {
    }

    public void setBrushSize(int size) {
    }

    public void setOffsetDistanceSize(int size) {
    }

    public Bitmap getBitmap2() {
        return bitmap;
    }
}
