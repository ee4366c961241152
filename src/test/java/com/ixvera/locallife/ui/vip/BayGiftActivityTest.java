/*
 * Robolectric tests of BayGiftActivity, the order screen for a member's free gift. It refuses
 * non-members, unknown gifts and signed-out users, and asks for agreement and an address before
 * submitting. The address is either picked in MineAddressActivity or is the user's default one,
 * and each card allows one gift. Membership is set on the shop server with setMember before the
 * screen opens, because the screen checks it on start and finishes at once. Every screen opened
 * through ShopScreens is closed after each test.
 */
package com.ixvera.locallife.ui.vip;

import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.ShopScreens.addAddress;
import static com.ixvera.locallife.ShopScreens.fillAddress;
import static com.ixvera.locallife.ShopScreens.newUser;
import static com.ixvera.locallife.ShopScreens.open;
import static com.ixvera.locallife.ShopScreens.shop;
import static com.ixvera.locallife.ShopScreens.started;
import static com.ixvera.locallife.ShopScreens.tap;
import static com.ixvera.locallife.ShopScreens.tapRow;
import static com.ixvera.locallife.ShopScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ShopScreens;
import com.ixvera.locallife.ui.home.WithdrawalSuccessActivity;
import com.ixvera.locallife.ui.person.MineAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BayGiftActivityTest {

    @After
    public void closeScreens() {
        // Closes everything ShopScreens opened, so no screen from one test is still open during
        // the next.
        ShopScreens.closeAll();
    }

    private static BayGiftActivity gift(String id) throws Exception {
        // Every gift screen here gets vip_type "3", whatever level setMember gave the user.
        return open(BayGiftActivity.class, new Intent().putExtra("id", id).putExtra("vip_type", "3"));
    }

    @Test
    public void ordersOneGiftPerCardToTheChosenAddress() throws Exception {
        String phone = newUser();
        // A fresh user is not a member yet, so the screen finishes at once with a toast.
        assertTrue(gift("2").isFinishing());
        assertEquals("开通会员后才能领取赠品", toast());
        shop().setMember(phone, 3, 0);
        BayGiftActivity screen = gift("2");
        assertEquals("确认订单", text(screen, R.id.center_title));
        assertEquals("秦岭土蜂蜜礼盒", text(screen, R.id.tv_goods_name));
        assertEquals("百花蜜 250g×2", text(screen, R.id.tv_stock));
        assertEquals("会员卡（SVIP）", text(screen, R.id.tv_vip_type));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_address_add).getVisibility());
        tap(screen, R.id.tv_submit);
        assertEquals("您还未同意《示例会员卡服务协议》", toast());
        click(screen, R.id.ll_rbt);
        tap(screen, R.id.tv_submit);
        // Agreement is checked before the address, so the address toast only appears once the box
        // is ticked.
        assertEquals("请选择收货地址", toast());
        assertFalse(screen.isFinishing());

        click(screen, R.id.rl_address_add);
        Intent choose = started(screen, MineAddressActivity.class);
        // The flag is set, and picking the new row below fills the order screen's address block.
        assertTrue(choose.getBooleanExtra("isFromOrder", false));
        MineAddressActivity addresses = open(MineAddressActivity.class, choose);
        tap(addresses, R.id.tv_address_add);
        fillAddress("周八", "13912345678", false);
        tapRow(addresses.findViewById(R.id.rec_list), 0, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_address).getVisibility());
        assertEquals("周八", text(screen, R.id.tv_user_name));
        // The phone is masked, keeping the first three and last four digits: 13912345678 becomes
        // 139****5678.
        assertEquals("139****5678", text(screen, R.id.tv_user_phone));
        // A picked address shows province, city and district each followed by a space. The default
        // address in the next test shows them joined with no spaces.
        assertEquals("陕西省 西安市 新城区 ", text(screen, R.id.tv_address_city));

        tap(screen, R.id.tv_submit);
        Intent success = started(screen, WithdrawalSuccessActivity.class);
        // The success screen is told type 8, which the assertion below shows as the gift-received
        // title.
        assertEquals(8, success.getIntExtra("type", 0));
        assertTrue(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("领取成功", text(open(WithdrawalSuccessActivity.class, success), R.id.tv_success_title));

        // A different gift id is still refused, because the limit is one gift per card, not per
        // gift.
        BayGiftActivity again = gift("1");
        click(again, R.id.ll_rbt);
        tap(again, R.id.tv_submit);
        assertEquals("每张会员卡限领一份赠品", toast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void showsTheDefaultAddressAndRefusesUnknownGiftsAndStrangers() throws Exception {
        shop().setMember(newUser(), 1, 0);
        addAddress("吴九");
        BayGiftActivity screen = gift("1");
        // With a default address on file, the add row is hidden and the address block is filled as
        // soon as the screen opens.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_address_add).getVisibility());
        assertEquals("吴九", text(screen, R.id.tv_user_name));
        assertEquals("陕西省西安市新城区", text(screen, R.id.tv_address_city));
        assertEquals("解放路1号", text(screen, R.id.tv_address_detail));

        // Gift 99 does not exist, so the screen finishes with a toast.
        assertTrue(gift("99").isFinishing());
        assertEquals("赠品不存在", toast());

        // Clearing the preferences signs the user out, and the screen then refuses to open.
        MyApplication.mPreferenceProvider.clear();
        assertTrue(gift("1").isFinishing());
        assertEquals("请先登录", toast());
    }
}
