/*
 * Static helpers shared by the life-tab tests: they open screens, follow the intents that taps
 * start, and lay out and read RecyclerView rows.
 */
package com.ixvera.locallife.ui.life;

import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.Screens.answer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.robolectric.Robolectric;


/**
 * Drives the life tab's screens in the tests.
 */
public final class LifeScreens {

    /**
     * Every screen passes through Screens.answer after setup and before a test touches it.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        answer();
        return activity;
    }

    /**
     * Opens the screen that the last tap on this screen started, with that intent.
     */
    public static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // Takes the latest started intent off the queue and fails if it targets another class
        // before opening that screen with it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    public static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * The view of row i of the list, laid out.
     */
    public static View row(View list, int i) {
        RecyclerView recycler = (RecyclerView) list;
        // Measures at a width of 720 pixels and an unbounded height, so rows are not cut off by a
        // screen height and get view holders; without the layout pass,
        // findViewHolderForAdapterPosition can return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        recycler.layout(0, 0, recycler.getMeasuredWidth(), recycler.getMeasuredHeight());
        return recycler.findViewHolderForAdapterPosition(i).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static void tap(View view) {
        view.performClick();
        // Idles the main looper so the work the click posted runs before the caller checks
        // anything.
        shadowOf(getMainLooper()).idle();
    }
}
