/*
 * setBubbleTextView and setCompleteCallBack must both be called before show. show fills the field
 * from the bubble with the cursor at the end, and the done button calls the callback before
 * dismissing.
 */
package com.telrania.stylemensuites.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.telrania.stylemensuites.R;

/**
 * Edits the text of one bubble: shows its text in an EditText, and OK hands the new text to the
 * CompleteCallBack with that bubble.
 */
public class BubbleInputDialog extends Dialog {
    private EditText etBubbleInput;
    private BubbleTextView bubbleTextView;
    private CompleteCallBack mCompleteCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bubble_input_dialog);
        etBubbleInput = (EditText) findViewById(R.id.et_bubble_input);
        findViewById(R.id.tv_bubble_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCompleteCallBack.onComplete(bubbleTextView, etBubbleInput.getText().toString());
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Dialog runs onCreate during the first show, so etBubbleInput exists only after this
        // call.
        super.show();
        etBubbleInput.setText(bubbleTextView.getText());
        etBubbleInput.setSelection(etBubbleInput.length());
    }

    public void setCompleteCallBack(CompleteCallBack callBack) {
        mCompleteCallBack = callBack;
    }

    public void setBubbleTextView(BubbleTextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
    }

    public interface CompleteCallBack {
        /**
         * The bubble is passed as a View, so the listener gets the same object given to
         * setBubbleTextView.
         */
        void onComplete(View bubbleTextView, String text);
    }
}
