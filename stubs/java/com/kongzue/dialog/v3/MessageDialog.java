// Stand-in for DialogV3 (com.kongzue.dialog.v3.MessageDialog): a message with an OK and a cancel
// button on an AlertDialog; a button closes it unless its listener returns true.
package com.kongzue.dialog.v3;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Only the OK button takes a listener in this stub, unlike DialogV3, which also offers one for the
 * cancel button; here cancel just closes, and every close, by a button or otherwise, reaches the
 * dismiss listener.
 */
public class MessageDialog extends BaseDialog {
    private final AlertDialog dialog;
    private OnDialogButtonClickListener okListener;
    private OnDismissListener dismissListener;

    private MessageDialog(AppCompatActivity activity, String title, String message, String okButton, String cancelButton) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, null)
                .setNegativeButton(cancelButton, null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    /** Shows the dialog at once. */
    public static MessageDialog show(AppCompatActivity activity, String title, String message,
                                     String okButton, String cancelButton) {
        MessageDialog messageDialog = new MessageDialog(activity, title, message, okButton, cancelButton);
        messageDialog.show();
        return messageDialog;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /** Shows the dialog if it is not showing yet. */
    public void show() {
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (okListener == null || !okListener.onClick(this, v)) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void doDismiss() {
        dialog.dismiss();
    }
}
