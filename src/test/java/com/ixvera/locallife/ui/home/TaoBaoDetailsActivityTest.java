/*
 * Robolectric tests of the goods detail screen. Each test builds the activity with an "id" extra
 * through open, which records the controller so close can tear it down. The test then clicks views
 * and checks the screen's text, toasts, dialogs and the intents it starts. Started intents are
 * read only after the main looper is idled, because clicks post their work there, and tap does the
 * same for views inside dialogs. Tests that change MainActivity.check depend on close writing back
 * the value captured when the test instance was created.
 */
package com.ixvera.locallife.ui.home;

import com.ixvera.locallife.Screens;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.locallife.MainActivity;
import com.ixvera.locallife.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaoBaoDetailsActivityTest {

    /**
     * Every controller that open builds, in order. collectingNeedsLoginAndReloadsAfterIt opens tb6
     * several times, and each of those screens must also be paused, stopped and destroyed.
     */
    private final List<ActivityController<TaoBaoDetailsActivity>> opened = new ArrayList<>();
    /**
     * The value of MainActivity.check when this test instance was created;
     * buyCouponAndShopOpenTheirLinksAndHomeCloses sets it to 3, so close writes this value back.
     */
    private final int check = MainActivity.check;

    /**
     * The screens are closed after each test, so none hears the next test's login events, and the
     * tab that the home button picks is put back.
     */
    @After
    public void close() {
        // Teardown runs the lifecycle backwards, pause then stop then destroy, for every screen
        // the test opened.
        opened.forEach(controller -> controller.pause().stop().destroy());
        MainActivity.check = check;
    }

    private Activity open(String id) throws Exception {
        // setup runs create, start and resume, and visible attaches the window so views are laid
        // out and clicks reach their handlers; the id extra picks the goods to load.
        ActivityController<TaoBaoDetailsActivity> controller = Robolectric.buildActivity(TaoBaoDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().visible();
        opened.add(controller);
        // The new activity is passed to Loading.settled before any test reads its views.
        Loading.settled(controller.get());
        return controller.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int collectIcon(Activity screen) {
        // getCreatedFromResId gives the resource the current drawable was built from, so the tests
        // compare R.mipmap ids instead of bitmaps.
        return shadowOf(((ImageView) screen.findViewById(R.id.image_details_collage_collection)).getDrawable()).getCreatedFromResId();
    }

    private static Intent started(Activity screen) {
        // Idling first runs any startActivity that the click posted; getNextStartedActivity then
        // takes that intent off the queue, or returns null when none was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsTheGoodsAndPreviewsTheBanner() throws Exception {
        Activity screen = open("tb2");
        assertEquals("无线蓝牙耳机降噪", text(screen, R.id.tv_bao_details_shop_name));
        assertEquals("89", text(screen, R.id.tv_bao_details_banner_price));
        assertEquals("¥159", text(screen, R.id.tv_bao_details_banner_discount_price));
        assertEquals("已卖8231件", text(screen, R.id.tv_bao_details_banner_pay_count));
        assertEquals("20元优惠券", text(screen, R.id.tv_bao_details_coupon_price));
        assertEquals("声悦数码专营店", text(screen, R.id.tv_shop_name));
        // The counter reads position/total, here the first of tb2's three banner images.
        assertEquals("1/3", text(screen, R.id.tv_bao_details_banner_count));

        // The banner's first child holds its pages; clicking page 0 must start a VIEW intent for
        // tb2's first image, checked only by the end of its path.
        ViewGroup pager = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.banner_details_bao_collage)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent preview = started(screen);
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertTrue(preview.getDataString(), preview.getDataString().endsWith("/upload/taobao/tb2-1.jpg"));
    }

    @Test
    public void unknownGoodsIsRefused() throws Exception {
        Activity screen = open("nothing");
        // An unknown id gives a toast and leaves the screen inert: the shop row then starts
        // nothing, so started returns null.
        assertEquals("商品不存在", toast());
        click(screen, R.id.relative_bao_details_shop);
        assertNull(started(screen));
    }

    @Test
    public void goodsWithoutBannersStillShowTheirDetails() throws Exception {
        Activity screen = open("tb10");
        // With no banner images the counter is GONE, but the name and shop fields still fill.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_bao_details_banner_count).getVisibility());
        assertEquals("运动速干短裤", text(screen, R.id.tv_bao_details_shop_name));
        assertEquals("动力运动旗舰店", text(screen, R.id.tv_shop_name));
    }

    @Test
    public void collectingNeedsLoginAndReloadsAfterIt() throws Exception {
        Activity screen = open("tb6");
        // While signed out, the icon starts as not collected, and tapping it raises the login
        // dialog instead of toggling.
        assertEquals(R.mipmap.details_no_collection, collectIcon(screen));
        click(screen, R.id.linear_details_collage_collection);
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.login_dialog_msg), ((TextView) login.findViewById(android.R.id.message)).getText().toString());

        // The screen is expected to reload after login, showing tb6 as already collected for this
        // account; until polls because the reload is asynchronous.
        Screens.login("13800000002");
        Screens.until(() -> collectIcon(screen) == R.mipmap.details_collection);
        click(screen, R.id.linear_details_collage_collection);
        Loading.settled(screen);
        assertEquals("取消收藏成功", toast());
        assertEquals(R.mipmap.details_no_collection, collectIcon(screen));
        // A newly opened tb6 screen shows the same state, so the toggle outlives this activity.
        assertEquals(R.mipmap.details_no_collection, collectIcon(open("tb6")));
        click(screen, R.id.linear_details_collage_collection);
        Loading.settled(screen);
        assertEquals("收藏成功", toast());
        assertEquals(R.mipmap.details_collection, collectIcon(open("tb6")));
    }

    @Test
    public void copiesTheTextAndSharesOrSavesThePoster() throws Exception {
        Activity screen = open("tb1");
        click(screen, R.id.linear_details_bao_share);
        // Copy puts a text clip built from the goods' name and price on the clipboard.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.lay_copy));
        String copied = ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("【宝贝名称】夏季纯棉短袖T恤男") && copied.contains("【抢购价】¥39.9元"));
        assertEquals("复制成功", toast());

        click(screen, R.id.linear_details_bao_share);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.lay_share));
        // Share opens a second dialog, the poster, which is now the latest dialog.
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals("券后价 ¥39.9", ((TextView) poster.findViewById(R.id.tv_poster_price)).getText().toString());
        // The card view is kept before sharing so its laid-out size can be compared with the saved
        // picture.
        View card = poster.findViewById(R.id.ll_poster);
        tap(poster.findViewById(R.id.tv_poster_wx));
        Intent share = started(screen);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("分享成功", toast());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", sent.getType());
        // The chooser wraps an image send whose stream is a file Uri; the decoded bitmap must
        // match the card's width and height exactly, so the file is a drawing of that card.
        Bitmap picture = BitmapFactory.decodeFile(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(card.getWidth() > 0 && picture.getWidth() == card.getWidth() && picture.getHeight() == card.getHeight());

        click(screen, R.id.linear_details_bao_share);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.lay_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_poster_save));
        assertTrue(toast(), toast().startsWith("保存成功路径为"));
        // The save toast ends with the file path; stripping the prefix and finding a non-empty
        // file shows the poster was written to disk.
        assertTrue(new File(toast().substring("保存成功路径为".length())).length() > 0);
    }

    @Test
    public void buyCouponAndShopOpenTheirLinksAndHomeCloses() throws Exception {
        Activity screen = open("tb5");
        click(screen, R.id.linear_details_bao_purchase);
        Loading.settled(screen);
        // Purchase and the coupon row open the same coupon link, which carries the item id tb5.
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=tb5", started(screen).getDataString());
        click(screen, R.id.relative_bao_details_receive_coupon);
        Loading.settled(screen);
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=tb5", started(screen).getDataString());
        click(screen, R.id.relative_bao_details_shop);
        assertTrue(started(screen).getDataString().startsWith("https://shop.m.taobao.com/"));
        // A nonzero tab makes the home button's reset to 0 visible.
        MainActivity.check = 3;
        click(screen, R.id.right_title);
        assertEquals(0, MainActivity.check);
        assertTrue(screen.isFinishing());
    }

    /**
     * Does the same as started for a view in a dialog: the click's posted work runs before the
     * caller looks at the result.
     */
    private static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
