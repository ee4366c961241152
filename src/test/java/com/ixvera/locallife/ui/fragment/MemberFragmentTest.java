/*
 * Robolectric tests of MemberFragment hosted through Homes.host after a user is signed in with
 * Profiles.signedIn. They check which card or price block shows depending on whether the user
 * holds a VIP card, that gift and brand-goods rows open detail screens with the right extras, and
 * that the card buttons, banner pages and rules link start their screens. Small helpers read text
 * views, count adapter items and click a row once it is laid out; every wait for server data goes
 * through until.
 */
package com.ixvera.locallife.ui.fragment;

import static com.ixvera.locallife.ui.fragment.Homes.host;
import static com.ixvera.locallife.ui.person.Profiles.signedIn;
import static com.ixvera.locallife.Screens.picture;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ShopScreens;
import com.ixvera.locallife.ui.adapter.VipRightAdapter;
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.home.TaoBaoDetailsActivity;
import com.ixvera.locallife.ui.vip.BayVipActivity;
import com.ixvera.locallife.ui.vip.GiftDetailActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.stubserver.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out views, so rows off screen are counted too.
     */
    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * The brand list's adapter; its getItem gives the model behind a row, used to compare against
     * detail screens.
     */
    private static VipRightAdapter brands(View root) {
        return (VipRightAdapter) ((RecyclerView) root.findViewById(R.id.rec_right)).getAdapter();
    }

    /**
     * Waits until the layout manager has a view at the position, clicks it and returns the next
     * intent started from host, which is null if the click started nothing.
     */
    private static Intent tap(FragmentActivity host, View root, int list, int position) throws Exception {
        RecyclerView rows = root.findViewById(list);
        until(() -> rows.getLayoutManager().findViewByPosition(position) != null);
        rows.getLayoutManager().findViewByPosition(position).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsTheCardByVipTypeElseThePrices() throws Exception {
        String phone = signedIn("");
        MemberFragment member = new MemberFragment();
        host(member);
        View root = member.getView();
        // ¥9.90 in tv_cut_white and ten brand rows mean both the price answer and the brand answer
        // have come.
        until(() -> text(root, R.id.tv_cut_white).equals("¥9.90") && count(root, R.id.rec_right) == 10);
        // Without a card the ll_vip_no block shows and ll_vip_info is hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_vip_no).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_vip_info).getVisibility());

        // Card type 2 is given to this phone on the stub server; the fragment shows it after the
        // refresh below.
        StubServer.start().member().giveCard(phone, 2);
        VipRightAdapter brands = brands(root);
        // Keeps the first brand object so the wait can recognise the reloaded brand list by a
        // different instance at index 0.
        Object brand = brands.getItem(0);
        ((SmartRefreshLayout) root.findViewById(R.id.refresh_layout)).autoRefresh();
        // The refresh's brand list closes the shared loading box; it is awaited, so that it can't close
        // the box of the next test's sign-in.
        until(() -> root.findViewById(R.id.ll_vip_info).getVisibility() == View.VISIBLE && brands.getItem(0) != brand);
        assertEquals("VIP", text(root, R.id.tv_top_vip));
        assertEquals("全年预计可省", text(root, R.id.tv_text));
        // The expiry date is checked by shape: the prefix, then digits as yyyy-MM-dd.
        assertTrue(text(root, R.id.tv_time).matches("有效期至：\\d{4}-\\d\\d-\\d\\d"));
        assertEquals(View.GONE, root.findViewById(R.id.ll_vip_no).getVisibility());
    }

    @Test
    public void giftsAndBrandGoodsOpenTheirDetails() throws Exception {
        signedIn("");
        MemberFragment member = new MemberFragment();
        FragmentActivity host = host(member).get();
        View root = member.getView();
        // Three gifts in rec_left and a filled price label mean the first answers are in.
        until(() -> count(root, R.id.rec_left) == 3 && !text(root, R.id.tv_cut_white).isEmpty());
        RecyclerView grid = root.findViewById(R.id.rec_left);
        for (int i = 0; i < 3; i++) {
            // Gift images follow position: row i shows gift(i+1).png, so gift1.png to gift3.png.
            assertTrue(picture(grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.iv_img)).endsWith("gift" + (i + 1) + ".png"));
        }
        Intent gift = tap(host, root, R.id.rec_left, 1);
        assertEquals(GiftDetailActivity.class.getName(), gift.getComponent().getClassName());
        // The second gift (position 1) opens GiftDetailActivity with id 2 and vip_type 0; this
        // user was given no card.
        assertEquals("2", gift.getStringExtra("id"));
        assertEquals("0", gift.getStringExtra("vip_type"));

        // ll_right switches to the brand list and hides the gift grid.
        root.findViewById(R.id.ll_right).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rec_right).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rec_left).getVisibility());
        until(() -> count(root, R.id.rec_right) == 10);
        ((SmartRefreshLayout) root.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Load-more adds two brands, 10 to 12, and the gift count stays at 3.
        until(() -> count(root, R.id.rec_right) == 12);
        assertEquals(3, count(root, R.id.rec_left));
        VipRightAdapter brands = brands(root);
        for (int i = 0; i < 12; i++) {
            Intent intent = tap(host, root, R.id.rec_right, i);
            // Rows of type "1" open OptimizationDetailsActivity and the rest
            // TaoBaoDetailsActivity; each detail must show the row's goods name and a price ending
            // in the row's price.
            boolean own = brands.getItem(i).getType().equals("1");
            Activity detail = own ? ShopScreens.open(OptimizationDetailsActivity.class, intent) : ShopScreens.open(TaoBaoDetailsActivity.class, intent);
            assertEquals(brands.getItem(i).getGoods_name(), ShopScreens.text(detail, own ? R.id.tv_details_collage_name : R.id.tv_bao_details_shop_name));
            String price = ShopScreens.text(detail, own ? R.id.tv_price_new : R.id.tv_bao_details_banner_price);
            assertTrue(price, price.endsWith(brands.getItem(i).getPrice()));
        }
        ShopScreens.closeAll();
    }

    @Test
    public void cardButtonsBannerAndRulesOpenTheirScreens() throws Exception {
        signedIn("");
        MemberFragment member = new MemberFragment();
        FragmentActivity host = host(member).get();
        View root = member.getView();
        until(() -> !text(root, R.id.tv_cut_white).isEmpty());
        int[] cards = {R.id.ll_bay_white, R.id.ll_bay_vip_gold, R.id.ll_bay_king, R.id.tv_bay_more};
        // Parallel to cards: clicking cards[i] must start BayVipActivity with vip_type
        // extras[i][0] and type extras[i][1], so ll_bay_vip_gold gives 2 and 1, and tv_bay_more
        // gives 0 and 2.
        String[][] extras = {{"1", "1"}, {"2", "1"}, {"3", "1"}, {"0", "2"}};
        for (int i = 0; i < cards.length; i++) {
            root.findViewById(cards[i]).performClick();
            // Idling the main looper runs any posted click work before the started intent is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(BayVipActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(extras[i][0], intent.getStringExtra("vip_type"));
            assertEquals(extras[i][1], intent.getStringExtra("type"));
        }
        // The banner's first child is taken as its ViewPager, whose adapter supplies the pages.
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            ((View) banner.getAdapter().instantiateItem(banner, i)).performClick();
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(BayVipActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("vip_type"));
            assertEquals("1", intent.getStringExtra("type"));
        }
        root.findViewById(R.id.tv_equity_rules).performClick();
        Intent rules = shadowOf(host).getNextStartedActivity();
        assertEquals(AboutWebActivity.class.getName(), rules.getComponent().getClassName());
        // The rules link opens AboutWebActivity with its title passed in the title extra.
        assertEquals("会员卡规则", rules.getStringExtra("title"));
    }
}
