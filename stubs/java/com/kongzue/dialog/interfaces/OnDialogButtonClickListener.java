// Stand-in for DialogV3 (com.kongzue.dialog.interfaces.OnDialogButtonClickListener): a button of
// the dialog was tapped; returning true keeps the dialog open.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
