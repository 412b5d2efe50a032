package com.telrania.stylemensuites.view;

import android.content.Context;
import android.widget.ImageView;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class BubbleTextView extends ImageView {
    public BubbleTextView(Context context, int textColor, long id) {
        super(context);
    }

    public void setOperationListener(OperationListener listener) {
    }

    public void setInEdit(boolean inEdit) {
    }

    public void setText(String text) {
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }
}
