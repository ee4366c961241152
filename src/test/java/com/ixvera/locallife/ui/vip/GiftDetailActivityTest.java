/*
 * A Robolectric test that steps GiftDetailActivity left and right through the member gifts. It
 * checks the two pictures each gift loads and the toasts at either end, then orders the gift on
 * show. picture drops the server's base address from the loaded URL, so the assertions compare
 * paths only.
 */
package com.ixvera.locallife.ui.vip;

import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.ShopScreens.open;
import static com.ixvera.locallife.ShopScreens.started;
import static com.ixvera.locallife.ShopScreens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixvera.locallife.R;
import com.ixvera.locallife.Screens;
import com.ixvera.locallife.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftDetailActivityTest {

    @After
    public void closeScreens() {
        ShopScreens.closeAll();
    }

    /**
     * The picture that Glide was asked to load into this view (served by the server).
     */
    private static String picture(GiftDetailActivity screen, int id) throws Exception {
        // substring only drops as many characters as the locallife.http property holds. For
        // example, that base followed by uploads/member/gift1.png leaves uploads/member/gift1.png.
        return Screens.picture(screen.findViewById(id)).substring(System.getProperty("locallife.http").length());
    }

    @Test
    public void stepsThroughTheGiftsAndOrdersTheOneShown() throws Exception {
        GiftDetailActivity screen = open(GiftDetailActivity.class, new Intent().putExtra("id", "1").putExtra("vip_type", "2"));
        assertEquals("uploads/member/gift1.png", picture(screen, R.id.iv_top));
        assertEquals("uploads/member/gift1-detail.png", picture(screen, R.id.iv_detail));
        // At the first gift, stepping left stays put and toasts.
        tap(screen, R.id.iv_left);
        assertEquals("当前详情为第一个", toast());

        tap(screen, R.id.iv_right);
        // Two steps right from gift 1 reach gift 3, which is the last.
        tap(screen, R.id.iv_right);
        assertEquals("uploads/member/gift3.png", picture(screen, R.id.iv_top));
        assertEquals("uploads/member/gift3-detail.png", picture(screen, R.id.iv_detail));
        tap(screen, R.id.iv_right);
        assertEquals("当前详情为最后一个", toast());
        tap(screen, R.id.iv_left);
        assertEquals("uploads/member/gift2.png", picture(screen, R.id.iv_top));
        assertEquals("uploads/member/gift2-detail.png", picture(screen, R.id.iv_detail));

        // The order gets the id of the gift on show, 2 after stepping back, and the vip_type the
        // screen was opened with.
        tap(screen, R.id.tv_bay);
        Intent order = started(screen, BayGiftActivity.class);
        assertEquals("2", order.getStringExtra("id"));
        assertEquals("2", order.getStringExtra("vip_type"));
    }
}
