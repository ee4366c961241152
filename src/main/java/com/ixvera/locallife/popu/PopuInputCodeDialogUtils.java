/*
 * Singleton that shows a new non-cancelable dialog with one text field on each call. Confirm hands
 * back the trimmed input, and cancel just calls doBack.
 */
package com.ixvera.locallife.popu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.locallife.R;

/**
 * 输入码弹窗：type 1 注销账号时输入邀请码。确定 → doWork(输入的码)，取消 → doBack。
 */
public class PopuInputCodeDialogUtils {

    private static PopuInputCodeDialogUtils instance;
    private Dialog dialog;

    public static synchronized PopuInputCodeDialogUtils getInstance() {
        if (instance == null) {
            instance = new PopuInputCodeDialogUtils();
        }
        return instance;
    }

    public void getCommonDialog(Context context, int type, PopuCommondDialogCallBack callBack) {
        // Only type 1 gets the invite-code title, set right after inflating; any other type shows
        // a generic prompt.
        View view = View.inflate(context, R.layout.popu_input_code_dialog, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(type == 1 ? "请输入您的邀请码" : "请输入");
        EditText edtCode = view.findViewById(R.id.edt_code);
        dialog = new Dialog(context, R.style.dialog01);
        dialog.setContentView(view);
        // Back presses and outside taps do not close the dialog, so the user must pick a button.
        dialog.setCancelable(false);
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            // The input is not checked here, so an empty field yields doWork(""); the dialog is
            // already dismissed when the callback runs.
            callBack.doWork(edtCode.getText().toString().trim());
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            callBack.doBack();
        });
        dialog.show();
    }

    public interface PopuCommondDialogCallBack {
        void doWork(String inputCode);

        void doBack();
    }
}
