/*
 * Robolectric test of MyFragment for a signed-in user: it records an earning for that user on the
 * profile stub server, hosts the fragment, waits until the earning shows, then clicks each entry
 * row and checks which activity starts. rows and screens are parallel arrays, so row i must start
 * screens[i].
 */
package com.ixvera.locallife.ui.fragment;

import static com.ixvera.locallife.ui.fragment.Homes.host;
import static com.ixvera.locallife.ui.person.Profiles.signedIn;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.earnings.EatimateAmountActivity;
import com.ixvera.locallife.ui.person.MineSpellingActivity;
import com.ixvera.locallife.ui.order.ShopOrderActivity;
import com.ixvera.locallife.ui.person.GoodsPropagandaActivity;
import com.ixvera.locallife.ui.person.InviteFriendActivity;
import com.ixvera.locallife.ui.person.MineAddressActivity;
import com.ixvera.locallife.ui.person.MineShopCarBagActivity;
import com.ixvera.locallife.ui.person.PersonInfoActivity;
import com.ixvera.locallife.ui.person.Profiles;
import com.ixvera.locallife.ui.person.SetActivity;
import com.ixvera.locallife.ui.person.VideoArticleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineEntriesTest {

    @Test
    public void headerAndEntriesOpenTheirScreensAndTheEarningsShow() throws Exception {
        String phone = signedIn("");
        // An earning of 8.5 must show as ¥8.50, with two decimals, which the wait below checks.
        Profiles.server().earn(phone, 1, "订单收益", "8.5");
        MyFragment mine = new MyFragment();
        FragmentActivity host = host(mine).get();
        View root = mine.getView();
        // Waiting for the earning also means the fragment's data has loaded before any row is
        // clicked.
        until(() -> ((TextView) root.findViewById(R.id.tv_mine_earnings)).getText().toString().equals("¥8.50"));
        int[] rows = {R.id.ll_mine_head, R.id.ll_mine_earnings, R.id.ll_mine_spelling, R.id.ll_mine_shop_order, R.id.ll_mine_cart,
                R.id.ll_mine_address, R.id.ll_mine_invite, R.id.ll_mine_article, R.id.ll_mine_material, R.id.ll_mine_set};
        Class<?>[] screens = {PersonInfoActivity.class, EatimateAmountActivity.class, MineSpellingActivity.class, ShopOrderActivity.class,
                MineShopCarBagActivity.class, MineAddressActivity.class, InviteFriendActivity.class, VideoArticleListActivity.class,
                GoodsPropagandaActivity.class, SetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the oldest intent off the list, so each click is
            // matched to its own start; a click that starts nothing gives null and fails here.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
