package com.telrania.stylemensuites.view;

import android.content.Context;
import android.widget.ImageView;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class StickerView extends ImageView {
    public StickerView(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener listener) {
    }

    public void setInEdit(boolean inEdit) {
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
