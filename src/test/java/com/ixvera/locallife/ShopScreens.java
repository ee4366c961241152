/*
 * Static helpers for the shop tests that build screens through Robolectric, remember each
 * ActivityController in a shared list, and wait for answers with settle(). Every controller built
 * by login() or open() goes into that list, so close() can destroy one screen and closeAll() all
 * of them between tests. orderPage() opens goods, picks specs in the dialog, then opens the order
 * page from the intent the detail started, because Robolectric records started activities without
 * creating them.
 */
package com.ixvera.locallife;

import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.register;
import static com.ixvera.locallife.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.home.PlaceOrderActivity;
import com.ixvera.locallife.ui.login.LoginActivity;
import com.ixvera.locallife.ui.person.MineAddressActivity;
import com.ixvera.stubserver.Shop;
import com.ixvera.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the shop screens (goods, cart, order, payment, addresses) in the tests.
 */
public final class ShopScreens {

    /**
     * Every controller built here, in building order; emptied only by closeAll().
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static Shop shop() throws IOException {
        return StubServer.start().shop();
    }

    /**
     * A new user, registered and logged in through the screens; returns the phone number.
     */
    public static String newUser() throws Exception {
        // register() sets the same password that login() types.
        String phone = register("123456");
        login(phone);
        return phone;
    }

    /**
     * Unlike Screens.login, this records the controller and does not check that the login screen
     * finished.
     */
    public static void login(String phone) throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.add(controller);
        LoginActivity screen = controller.get();
        type(screen, R.id.edt_login_phone, phone);
        type(screen, R.id.edt_login_pwd, "123456");
        click(screen, R.id.ll_agree);
        click(screen, R.id.btn_login);
        Screens.answer();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        // setClass points the given intent at the screen class, so callers may pass an intent
        // started by another screen or a bare new Intent.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /**
     * Closes this screen: its views leave the window, so that the open groups' 10 ms countdowns
     * no longer ask for frames (each frame moves the test clock on, which runs them again).
     */
    public static void close(Activity screen) {
        for (ActivityController<?> controller : opened) {
            // Matches by identity; the controller stays in the list, so closeAll() may meet it
            // again.
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Closes the screens that the test opened (so that none of them hears the next test's events).
     */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                // Pause, stop, destroy, in the order the activity lifecycle requires.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that closed itself
            }
        }
        opened.clear();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Lets the requests of the screen be answered.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            // Returns no earlier than round 20, about 200 ms of sleeps, so a request whose loading
            // dialog has not yet appeared is still waited for; after that it returns on the first
            // round with no ProgressDialog showing.
            if (i >= 20 && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())) {
                return;
            }
            Thread.sleep(10);
        }
        // 500 rounds of 10 ms, about five seconds, before failing.
        throw new AssertionError("the server did not answer");
    }

    public static void tap(Activity screen, int id) throws InterruptedException {
        click(screen, id);
        settle();
    }

    /**
     * The screen that this one started next (its intent), which must be of this class (if given).
     */
    public static Intent started(Activity screen, Class<?> next) {
        // Takes and removes the next started intent, so two calls return two different starts.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        if (next != null) {
            assertEquals(next.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A view of the row at this position of a list (laid out first).
     */
    public static View row(RecyclerView list, int position, int id) {
        // Measures at exactly 1080 wide and up to 20000 high, then lays out that size, so rows far
        // down the list are created; a position still not laid out gives a null holder and a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 returns the row itself.
        return id == 0 ? row : row.findViewById(id);
    }

    public static void tapRow(RecyclerView list, int position, int id) throws InterruptedException {
        row(list, position, id).performClick();
        settle();
    }

    public static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static ViewGroup root(Dialog dialog) {
        // Decor view of the dialog's window, the root to search its views from.
        return (ViewGroup) dialog.getWindow().getDecorView();
    }

    public static OptimizationDetailsActivity goods(String id) throws Exception {
        return open(OptimizationDetailsActivity.class, new Intent().putExtra("id", id));
    }

    /**
     * In the open spec dialog: picks chip chips[g] of each group g, then confirms.
     */
    public static void chooseSpecs(int... chips) throws InterruptedException {
        Dialog dialog = dialog();
        // Each row of recycler_spec is one spec group holding its own chip list.
        RecyclerView groups = dialog.findViewById(R.id.recycler_spec);
        for (int g = 0; g < chips.length; g++) {
            // For example, chooseSpecs(0, 0) taps the first chip of group 0, then the first chip
            // of group 1.
            tapRow((RecyclerView) row(groups, g, R.id.recycler_pin_adapter_specifications), chips[g], 0);
        }
        // Confirms with tv_spec_sure; the spec dialog must be the latest dialog when this starts.
        dialog.findViewById(R.id.tv_spec_sure).performClick();
        settle();
    }

    /**
     * Buys goods 101 (500g 瓶装, one) from its detail and opens the order page.
     */
    public static PlaceOrderActivity orderPage() throws Exception {
        OptimizationDetailsActivity detail = goods("101");
        tap(detail, R.id.text_details_optimization_purchase);
        chooseSpecs(0, 0);
        // The detail only records the start of PlaceOrderActivity; started() checks its class, and
        // open() builds it from that intent with its extras.
        return open(PlaceOrderActivity.class, started(detail, PlaceOrderActivity.class));
    }

    /**
     * Fills the address form of the address screen (new or edit) and saves it.
     */
    public static void fillAddress(String name, String phone, boolean isDefault) throws InterruptedException {
        // The latest dialog must be the androidx address form; every field is overwritten, so new
        // and edited entries end the same.
        Dialog form = dialog();
        ((TextView) form.findViewById(R.id.edt_address_name)).setText(name);
        ((TextView) form.findViewById(R.id.edt_address_phone)).setText(phone);
        ((TextView) form.findViewById(R.id.edt_address_province)).setText("陕西省");
        ((TextView) form.findViewById(R.id.edt_address_city)).setText("西安市");
        ((TextView) form.findViewById(R.id.edt_address_district)).setText("新城区");
        ((TextView) form.findViewById(R.id.edt_address_detail)).setText("解放路1号");
        ((android.widget.CheckBox) form.findViewById(R.id.cb_address_set_default)).setChecked(isDefault);
        ((androidx.appcompat.app.AlertDialog) form).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Adds an address through the address screen.
     */
    public static void addAddress(String name) throws Exception {
        // A fresh address screen each time, with a fixed phone and not set as default.
        MineAddressActivity screen = open(MineAddressActivity.class, new Intent());
        tap(screen, R.id.tv_address_add);
        fillAddress(name, "13912345678", false);
    }
}
