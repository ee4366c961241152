/*
 * Shared helpers for the order tests, each working on views the Robolectric tests hold. rows and
 * rowText read list adapters and rows, text reads a screen's text view, windowView searches every
 * window on the screen, including popup windows, for a visible view, and tap walks a view tree to
 * click the row that shows a given text.
 */
package com.ixvera.locallife.ui.order;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



import java.util.List;

/**
 * Helpers of the order and group-buy tests: reading list rows and screen texts, finding views in
 * popup windows, tapping a text.
 */
public final class OrderScreens {

    /**
     * A list with no adapter yet counts as empty rather than failing.
     */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The text of a view in the row at this position (the list is laid out first).
     */
    public static String rowText(RecyclerView list, int position, int id) {
        // Measuring and laying the list out at 720 by 20000 pixels makes it bind view holders for
        // rows that fit in that height; a row outside it has no holder and the cast call below
        // fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * The view of this id in the windows on the screen, the newest window first (popups).
     */
    @SuppressWarnings("unchecked")
    public static View windowView(int id) {
        List<View> views;
        try {
            // The global window manager is reached by reflection because its class and
            // getWindowViews are not part of the public API; any reflection failure becomes an
            // IllegalStateException.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            views = (List<View>) global.getClass().getMethod("getWindowViews").invoke(global);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The list is walked from its end, which holds the newest window, so a popup is found
        // before the activity beneath it.
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = views.get(i).findViewById(id);
            // Only a shown view counts, so a popup that is dismissing or hidden gives null.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view that shows this text, or the row around it that takes the tap.
     */
    public static boolean tap(View root, String text) {
        // Only a visible TextView whose whole text matches is a hit.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View target = root;
            // Climbs to the nearest ancestor with a click listener, since list rows usually take
            // the click rather than the text inside them.
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            // Idling the main looper runs whatever the click posted before the caller checks the
            // result.
            shadowOf(getMainLooper()).idle();
            return true;
        }
        // Searches depth first, in child order, and stops at the first match; false means no
        // visible matching text exists under root.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
