/*
 * Shows a comment input dialog anchored to the bottom. onCreateView must be called before show or
 * setHint, because it sets the layout, sizes the window to full width, finds the input and wires
 * the send button.
 */
package com.ixvera.locallife.popu;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixvera.locallife.R;

/**
 * 评论输入框：输入文字后点发送，交给 OnTextSendListener，清空并关闭；没有文字时不发送
 */
public class InputTextMsgDialog extends Dialog {

    private EditText etInput;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Activity context) {
        super(context);
    }

    public View onCreateView() {
        setContentView(R.layout.dialog_input_text_msg);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etInput = findViewById(R.id.et_input_message);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // The text is trimmed first, so whitespace-only input sends nothing and leaves the
            // dialog open.
            String msg = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // The field is cleared and the dialog closed before the listener runs, so the next
            // opening starts empty.
            etInput.setText("");
            dismiss();
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(msg);
            }
        });
        return findViewById(android.R.id.content);
    }

    public void setHint(String hint) {
        // etInput is null until onCreateView has run.
        etInput.setHint(hint);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
