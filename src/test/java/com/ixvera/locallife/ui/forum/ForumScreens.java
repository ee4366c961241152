/*
 * Shared steps for the forum tests: signIn logs in through Screens.login and reads back the stored
 * user id. settle drains the main looper until no ProgressDialog is showing, and tap clicks a view
 * and then settles, so any assertion after it sees the server's answer already applied.
 */
package com.ixvera.locallife.ui.forum;

import com.ixvera.locallife.Screens;
import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.Screens.answer;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;

import com.ixvera.locallife.MyApplication;

import org.robolectric.shadows.ShadowDialog;

/**
 * The forum tests' steps: signing in, waiting for the answers, the sheets that are open.
 */
final class ForumScreens {

    /**
     * Signs the user in through the login screen and returns the user's id.
     */
    static String signIn(String phone) throws Exception {
        Screens.login(phone);
        return MyApplication.mPreferenceProvider.getUId();
    }

    /**
     * Waits until no loading dialog is showing (chained requests included).
     */
    static void settle() throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep, about five seconds, before failing. Idling
        // each round lets chained requests open and close their own dialogs before the check.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the server did not answer");
    }

    static void tap(View view) throws InterruptedException {
        view.performClick();
        settle();
    }
}
