// Stand-in for DialogV3 (com.kongzue.dialog.util.BaseDialog): a dialog of the library.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
    public abstract void doDismiss();
}
