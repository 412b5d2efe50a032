package com.telrania.stylemensuites.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class BubbleInputDialog extends Dialog {
    public BubbleInputDialog(Context context) {
        super(context);
    }

    public void setCompleteCallBack(CompleteCallBack callBack) {
    }

    public void setBubbleTextView(BubbleTextView bubbleTextView) {
    }

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String str);
    }
}
