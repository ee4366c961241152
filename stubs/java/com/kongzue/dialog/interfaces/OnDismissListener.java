// Stand-in for DialogV3 (com.kongzue.dialog.interfaces.OnDismissListener): the dialog closed.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
