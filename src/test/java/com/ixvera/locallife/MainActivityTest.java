/*
 * Robolectric tests that start MainActivity against the local test server and check the consent
 * popups, location filling, tab switching, the update dialog, the advert, the clipboard popup,
 * back-press exit, forced sign-out and the home badge. Tests share the app's preferences, the
 * static Const and MainActivity.check fields and the server's advert and published version, so
 * tests that change the server set it back at their end to the advert ("每日优选", 3, "shop") and
 * version 1 that the other tests expect. Waits poll the main looper while the server answers on
 * other threads.
 */
package com.ixvera.locallife;

import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ui.fragment.Homes.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;


import com.hyphenate.chat.ChatClient;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.ui.fragment.HomeFragment;
import com.ixvera.locallife.ui.home.Inbox;
import com.ixvera.locallife.ui.home.HomeSearchNewActivity;
import com.ixvera.locallife.ui.home.OptimizationActivity;
import com.ixvera.locallife.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Stores the consent flag, so MainActivity skips the agreement popup and goes on to its later
     * popups.
     */
    private static void agreed() {
        app().getSharedPreferences("first_install", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).apply();
    }

    private static MainActivity start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> true);
        return main;
    }

    /**
     * Like Screens.until, but lets the main looper's clock run, so that the screen's delayed posts
     * (the clipboard check after 300 ms, the advert after 200 ms) come due.
     */
    private static void until(BooleanSupplier condition) throws Exception {
        // Each round moves the paused main looper's clock 10 ms and runs what came due, then
        // sleeps 10 ms of real time for the server threads; 500 rounds give about five seconds of
        // both before the assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("the server did not answer", condition.getAsBoolean());
    }

    /**
     * Idles first so that a popup posted to the main looper is showing; gives null when no popup
     * was ever shown.
     */
    private static PopupWindow popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Clicks the view with this id in the popup's content, then idles so the click handler and
     * anything it posts have run before the next check.
     */
    private static void tap(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksConsentOnceAndTwoRefusalsClose() throws Exception {
        // Turns the advert off so the latest popup is a consent popup, not the advert.
        server().advertise(null, 0, "");
        MainActivity main = start();
        tap(popup(), R.id.tv_unagree);
        tap(popup(), R.id.tv_unagree);
        assertTrue(main.isFinishing());

        // Refusing stored nothing, so a new start asks for consent again; the policy link opens a
        // page titled 用户协议.
        main = start();
        tap(popup(), R.id.tv_policy_user);
        assertEquals("用户协议", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        tap(popup(), R.id.tv_agree);
        // After agreeing, the next popup is the one holding tv_request, and a new start shows it
        // directly, so consent is asked only once.
        assertTrue(popup().getContentView().findViewById(R.id.tv_request) != null);
        start();
        assertTrue(popup().getContentView().findViewById(R.id.tv_request) != null);
        server().advertise("每日优选", 3, "shop");
    }

    @Test
    public void grantedLocationFillsThePlaceRefusedKeepsTheDefaults() throws Exception {
        agreed();
        MainActivity refused = start();
        tap(popup(), R.id.tv_request);
        // A denial for request code 1 is fed straight to the activity; the city must stay at 西安市.
        refused.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("西安市", Const.city);

        // The permission is granted and GPS enabled before setup, so the new activity starts
        // listening for fixes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setSubLocality("黄浦区");
        // Reaches through the private mlocationClient field to its geocoder, so the simulated fix
        // resolves to this address.
        shadowOf((Geocoder) ReflectionHelpers.getField(ReflectionHelpers.getField(main, "mlocationClient"), "geocoder")).setFromLocation(List.of(address));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        shadowOf(manager).simulateLocation(location);
        // Polls until the resolved address reaches Const, then checks the latitude, which Const
        // keeps as text.
        until(() -> "黄浦区".equals(Const.district));
        assertEquals("31.23", Const.lat);

        // After destroy, a later fix with latitude 30.0 and a clock ten minutes on must leave
        // Const.lat at "31.23", so a destroyed activity no longer updates the place.
        controller.destroy();
        location.setLatitude(30.0);
        location.setElapsedRealtimeNanos(location.getElapsedRealtimeNanos() + Duration.ofMinutes(10).toNanos());
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31.23", Const.lat);
    }

    @Test
    public void guestsStayOnTheirTabAndCheckPicksATab() throws Exception {
        agreed();
        MainActivity main = start();
        // Without a login the mine tab opens a dialog and home stays checked; the forum tab has no
        // such rule and moves the pager to page 1.
        main.findViewById(R.id.rb_main_mine).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_home)).isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rb_main_fourm).performClick();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());

        // The static tab request 3 is read during the next activity's setup and reset to -1, so it
        // applies once.
        MainActivity.check = 3;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(-1, MainActivity.check);
    }

    private static AlertDialog update() {
        // Picks the showing AlertDialog whose title begins with the update dialog's 发现新版本; null
        // when there is none.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing() && String.valueOf(shadowOf((AlertDialog) dialog).getTitle()).startsWith("发现新版本")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void newerVersionOffersTheUpdateSameVersionDoesNot() throws Exception {
        agreed();
        server().advertise(null, 0, "");
        start();
        // Half a second of real time lets a version check finish; with nothing newer published, no
        // update dialog may show.
        Thread.sleep(500);
        until(() -> true);
        assertNull(update());

        // Publishes version 2 with a link, true as the third argument and a message; the dialog
        // then has no visible cancel button, stays open after the update tap, and that tap
        // enqueues a download titled 本地生活.
        server().publish(2, "http://127.0.0.1/app-2.apk", true, "修复问题");
        start();
        until(() -> update() != null);
        AlertDialog update = update();
        assertFalse(update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == android.view.View.VISIBLE);
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(update.isShowing());
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("本地生活", shadowOf(shadowOf(downloads).getRequest(0)).getTitle().toString());
        // Sets the server back to version 1 and the default advert for the other tests.
        server().publish(1, "", false, "");
        server().advertise("每日优选", 3, "shop");
    }

    @Test
    public void advertOpensByNavToAndCloses() throws Exception {
        agreed();
        MainActivity main = start();
        // The advert is posted after a delay, so the test waits until the latest popup is the one
        // with iv_goods.
        until(() -> popup() != null && popup().getContentView().findViewById(R.id.iv_goods) != null);
        tap(popup(), R.id.iv_goods);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OptimizationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("shop", intent.getStringExtra("type"));
    }

    @Test
    public void clipboardGoodsOpenTheDetailsUnknownTextSearches() throws Exception {
        agreed();
        server().advertise(null, 0, "");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's middle word is a known goods title: the popup shows only that title, the
        // clipboard is emptied, and searching opens the goods with id tb2.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "快看 无线蓝牙耳机降噪 限时"));
        MainActivity main = start();
        until(() -> popup() != null && popup().getContentView().findViewById(R.id.tv_search_content) != null);
        assertEquals("无线蓝牙耳机降噪", ((TextView) popup().getContentView().findViewById(R.id.tv_search_content)).getText().toString());
        assertEquals("", clipboard.getText().toString());
        tap(popup(), R.id.tv_search);
        assertEquals("tb2", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

        // Text matching no goods appears whole in the popup, and tv_pdd opens the search page at
        // position 1.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "随便看看"));
        Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> popup().getContentView().findViewById(R.id.tv_search_content) != null
                && "随便看看".contentEquals(((TextView) popup().getContentView().findViewById(R.id.tv_search_content)).getText()));
        tap(popup(), R.id.tv_pdd);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeSearchNewActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("position", 0));
        server().advertise("每日优选", 3, "shop");
    }

    @Test
    public void backTwiceExitsAndAnotherDeviceSignsOut() throws Exception {
        agreed();
        login("13800000001");
        MainActivity main = start();
        // The first back only shows a toast; a second one soon after finishes the activity.
        main.onBackPressed();
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // Reports a disconnect with code 206 through the chat client; after idling, the stored
        // login flag is cleared and the login screen opens with isLoginAnother set.
        ChatClient.getInstance().reportDisconnected(206);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MyApplication.mPreferenceProvider.getIsLogin());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isLoginAnother", false));
    }

    @Test
    public void homeTabComesBackFromTheMineTabAndItsBadgeFollowsNewMessages() throws Exception {
        agreed();
        // signIn returns the user id that later messages go to; the badge is expected to start at
        // 3.
        int user = Inbox.signIn();
        MainActivity main = start();
        // Walks mine, home, member, mine and home, so the home fragment has been left and shown
        // again before the badge is read.
        for (int tab : new int[]{R.id.rb_main_mine, R.id.rb_main_home, R.id.rb_main_member, R.id.rb_main_mine, R.id.rb_main_home}) {
            main.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reads the private homeFragment field to reach the badge view inside its layout.
        TextView badge = ((HomeFragment) ReflectionHelpers.getField(main, "homeFragment")).getView().findViewById(R.id.tv_message_num);
        until(() -> "3".contentEquals(badge.getText()));
        // One more message for the user; leaving home for the forum tab and coming back must
        // refresh the count to 4.
        Inbox.server().deliver(user, "profit", 2, "收益到账", "", "好友下单，您获得收益 5.00 元", "");
        main.findViewById(R.id.rb_main_fourm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rb_main_home).performClick();
        until(() -> "4".contentEquals(badge.getText()));
    }
}
