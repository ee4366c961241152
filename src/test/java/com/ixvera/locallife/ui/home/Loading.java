/*
 * Waits until no ProgressDialog that is still showing belongs to the given activity. Ownership is
 * decided by following the dialog's context down through ContextWrapper base contexts until the
 * activity, or a context that is no wrapper, is reached.
 */
package com.ixvera.locallife.ui.home;

import com.ixvera.locallife.Screens;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;


import org.robolectric.shadows.ShadowDialog;

/**
 * Waits for a screen's own loading dialog to close (other screens' dialogs don't count).
 */
final class Loading {

    static void settled(Activity screen) throws Exception {
        Screens.until(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing() && of(dialog, screen)));
    }

    private static boolean of(Dialog dialog, Activity screen) {
        Context context = dialog.getContext();
        // The loop stops at the screen itself, because an Activity is also a ContextWrapper and
        // would otherwise be unwrapped past.
        while (context != screen && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == screen;
    }
}
