/*
 * Checks the points ledger screen IntegralDetailActivity and the daily report screen
 * DetailedMoreActivity, using ledger entries the test server records through earn. The ledger has
 * three tabs, and each tab's fragment lists only its own kind of entry. The report adds up a day's
 * entries and counts fans made through invite-code registrations. A month calendar dialog changes
 * the day it shows. Each test signs in a fresh user, so earlier tests' entries do not leak in.
 */
package com.ixvera.locallife.ui.earnings;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.ui.person.Profiles.inviteCode;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ui.person.Profiles.register;
import static com.ixvera.locallife.ui.person.Profiles.server;
import static com.ixvera.locallife.ui.person.Profiles.signedIn;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.locallife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EarningsDetailTest {

    @Test
    public void listsEachKindOfEntryInItsTab() throws Exception {
        String phone = signedIn("");
        // Records one entry of kind 1 of 12.50 for this user.
        server().earn(phone, 1, "订单收益", "12.50");
        IntegralDetailActivity screen = Robolectric.buildActivity(IntegralDetailActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());
        // After setup, instantiateItem returns the fragment the pager already holds for that
        // position, so its view is the one on screen.
        View first = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView list = first.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 1);
        View row = list.getLayoutManager().findViewByPosition(0);
        // Entries show with a leading plus and the points suffix.
        assertEquals("+12.50积分", ((TextView) row.findViewById(R.id.tv_integral)).getText().toString());

        pager.setCurrentItem(1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View second = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        // The second tab has no entry of its kind, so it shows its empty view.
        until(() -> second.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reportsTheDaysEarningsAndFans() throws Exception {
        signedIn("");
        String fanCode = inviteCode();
        String phone = signedIn("");
        register(fanCode);
        // The day's entries are 10 of kind 1 and 2.5 of kind 2, so the report reads 12.50
        // cumulative, 10.00 commission and 2.50 reward.
        server().earn(phone, 1, "订单收益", "10");
        server().earn(phone, 2, "邀请奖励", "2.5");
        // The registrations with invite codes leave this user with one exclusive fan and one
        // ordinary fan, as the last two checks expect.
        String invited = register(inviteCode());
        login(invited);
        register(inviteCode());
        // The report is read as the earning user.
        login(phone);

        DetailedMoreActivity screen = Robolectric.buildActivity(DetailedMoreActivity.class).setup().get();
        // Waits for the report request.
        answer();
        assertEquals("12.50", text(screen, R.id.tv_cumulative_receipt));
        assertEquals("10.00", text(screen, R.id.tv_order_commission));
        assertEquals("2.50", text(screen, R.id.tv_order_reward));
        assertEquals("1", text(screen, R.id.tv_exclusive_fans));
        assertEquals("1", text(screen, R.id.tv_ordinary_fans));
    }

    @Test
    public void monthPagesChangeTheLabelAndADayReloads() throws Exception {
        signedIn("");
        DetailedMoreActivity screen = Robolectric.buildActivity(DetailedMoreActivity.class).setup().get();
        answer();
        String today = text(screen, R.id.tv_date_daily);
        screen.findViewById(R.id.tv_select_date).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.time.LocalDate next = java.time.LocalDate.now().plusMonths(1);
        // The next-month arrow changes the month label to year and month of next month. The
        // report's day stays unchanged until a day is picked.
        dialog.findViewById(R.id.tv_next_yue).performClick();
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月",
                ((TextView) dialog.findViewById(R.id.tv_month_result)).getText().toString());
        assertEquals(today, text(screen, R.id.tv_date_daily));

        android.view.ViewGroup calendar = dialog.findViewById(R.id.month_calendar);
        dayCell(calendar, "1").performClick();
        answer();
        // Picking day 1 reloads the report for that day, and the label is zero-padded: month 3
        // gives "03月01日  日报". Nothing was earned then, so the total is 0.00, and the dialog
        // closes.
        assertEquals(String.format("%02d月01日  日报", next.getMonthValue()), text(screen, R.id.tv_date_daily));
        assertEquals("0.00", text(screen, R.id.tv_cumulative_receipt));
        assertTrue(!dialog.isShowing());
    }

    /**
     * Searches the tree depth first for a TextView with exactly that text. Requiring a click
     * listener passes over views with the same text that take no clicks. Returns null when nothing
     * matches.
     */
    private static View dayCell(android.view.ViewGroup group, String day) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(day) && child.hasOnClickListeners()) {
                return child;
            }
            if (child instanceof android.view.ViewGroup && dayCell((android.view.ViewGroup) child, day) != null) {
                return dayCell((android.view.ViewGroup) child, day);
            }
        }
        return null;
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
