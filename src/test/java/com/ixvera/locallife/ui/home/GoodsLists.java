/*
 * Static readers shared by GoodsListsTest that find a goods list screen's title, list, row names
 * and empty view by id, and tap its first row.
 */
package com.ixvera.locallife.ui.home;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeRecommendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the goods list screens show, read in the tests.
 */
final class GoodsLists {

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.center_title)).getText().toString();
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_goods);
    }

    /**
     * The names of the goods rows in this list.
     */
    static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        // Every row is cast to HomeRecommendBean, so this only fits lists of that bean; a list of
        // another bean fails with a ClassCastException.
        for (Object row : ((BaseQuickAdapter<?, ?>) list(root).getAdapter()).getData()) {
            names.add(((HomeRecommendBean) row).getName());
        }
        return names;
    }

    static boolean empty(View root) {
        return root.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE;
    }

    /**
     * Taps the first row of the list.
     */
    static void tapFirstRow(View root) {
        RecyclerView list = list(root);
        // An exact 720 by 1280 measure and layout create the row views that
        // findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the work the click posted, so a started activity can be read right after.
        shadowOf(getMainLooper()).idle();
    }
}
