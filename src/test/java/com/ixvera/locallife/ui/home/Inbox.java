/*
 * Helpers the message tests share. signIn registers and logs in a new user through Screens, and
 * server reaches the Messages of StubServer. open, list, row and next build a screen, wait for its
 * list, lay out a row for tapping and take the started Intent.
 */
package com.ixvera.locallife.ui.home;

import static com.ixvera.locallife.Screens.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.Screens;
import com.ixvera.stubserver.Messages;
import com.ixvera.stubserver.StubServer;

import org.robolectric.Robolectric;


/**
 * The message tests' helpers: a new signed-in user, messages for them, waiting for answers.
 */
public final class Inbox {

    /**
     * Registers a new user and signs them in through the screens; gives the user's id.
     */
    public static int signIn() throws Exception {
        Screens.login(Screens.register("123456"));
        // The user id comes from the stored preferences after login; parseInt throws if it is not
        // numeric.
        return Integer.parseInt(MyApplication.mPreferenceProvider.getUId());
    }

    public static Messages server() throws Exception {
        return StubServer.start().messages();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits for the first page of the screen's list (or its empty view) and gives the list.
     */
    public static RecyclerView list(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rec_list);
        // Waits for rows or the visible empty view; the adapter must already be set, or getAdapter
        // fails.
        until(() -> list.getAdapter().getItemCount() > 0 || screen.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * The row at this position, laid out so that it can be tapped.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        // A position with no view holder after this layout makes itemView throw a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Intent next(Activity screen) {
        // getNextStartedActivity removes the Intent it returns, so each call sees a later start.
        return shadowOf(screen).getNextStartedActivity();
    }
}
