/*
 * Static helpers that drive the app's screens under Robolectric against the test server returned
 * by StubServer.start(). Screens are built with Robolectric, filled by id and clicked, and every
 * click idles the main looper. The server answers on worker threads, so answer() and until()
 * alternate idling with 10 ms sleeps for up to 500 rounds. login, tryLogin and register chain
 * these steps, and register reads the sent code back from the server's accounts.
 */
package com.ixvera.locallife;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvera.locallife.ui.login.LoginActivity;
import com.ixvera.locallife.ui.login.RegisterActivity;
import com.ixvera.stubserver.Accounts;
import com.ixvera.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens in the tests, against the server stand-in.
 */
public final class Screens {

    /**
     * Counter behind newPhone, shared by all tests in the JVM, so numbers stay unique within a
     * run.
     */
    private static int lastPhone;

    /**
     * The server stand-in's accounts (the server runs since the application started).
     */
    public static Accounts accounts() throws IOException {
        return StubServer.start().accounts();
    }

    /**
     * A phone number that no test has used yet.
     */
    public static String newPhone() {
        // Pads the counter to eight digits after 137: the first call gives 13700000001, the second
        // 13700000002.
        return String.format("137%08d", ++lastPhone);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Idles after the click so that what the click posted to the main looper has run.
     */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Waits until the request that the screen sent is answered (its loading dialog closes).
     */
    public static void answer() throws InterruptedException {
        // The latest dialog is taken before waiting, so this must be called right after the click
        // that showed the loading dialog; with no dialog it returns after one idle.
        Dialog loading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (loading == null || !loading.isShowing()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the server did not answer");
    }

    /**
     * Idles the main looper until the condition holds (the server's answers come on a worker thread).
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the screen did not show it");
    }

    /**
     * Signs the user in through the login screen (password 123456).
     */
    public static void login(String phone) throws Exception {
        // The toast text is the assertion message, so a failed login reports what the screen said.
        LoginActivity screen = tryLogin(phone, "123456");
        assertTrue(toast(), screen.isFinishing());
    }

    /**
     * Logs in with this password through the login screen and returns that screen once the server answered.
     */
    public static LoginActivity tryLogin(String phone, String password) throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.edt_login_phone, phone);
        type(screen, R.id.edt_login_pwd, password);
        // Ticks the agreement row before submitting; register does the same.
        click(screen, R.id.ll_agree);
        click(screen, R.id.btn_login);
        answer();
        return screen;
    }

    /**
     * The latest dialog shown that is not a loading dialog (a sheet, a popup dialog).
     */
    public static Dialog lastDialog() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps overwriting, so the last non-loading entry in the shown list wins; null when
            // only loading dialogs were shown.
            if (!(d instanceof ProgressDialog)) {
                last = d;
            }
        }
        return last;
    }

    /**
     * What the server stand-in serves at this full link; null when it answers other than 200.
     */
    public static byte[] served(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 gives null without reading the body.
        return connection.getResponseCode() == 200 ? connection.getInputStream().readAllBytes() : null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The picture that Glide was asked to load into this view, once the server has served it (HTTP 200).
     */
    public static String picture(View view) throws Exception {
        // String.valueOf gives "null" when nothing was loaded, and new URL then throws
        // MalformedURLException; otherwise the link is the assertion message.
        String url = String.valueOf(loaded(view));
        assertNotNull(url, served(url));
        return url;
    }

    /**
     * What Glide was asked to load into this view (a link or a resource id).
     */
    public static Object loaded(View view) throws Exception {
        // Glide keeps its request in this tag, and the request's private model field holds what
        // was loaded. A view with no request gives a NullPointerException, and a request class
        // without that field gives a NoSuchFieldException.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /**
     * Binds these rows one after another into one row view, as a list reuses it; gives that view.
     */
    public static <T> View reused(BaseQuickAdapter<T, BaseViewHolder> adapter, List<T> items) {
        adapter.setNewData(new ArrayList<>(items));
        // One holder is bound to every position in turn, so the view ends showing the last item
        // with whatever earlier binds left behind, as a recycled list row would.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        for (int i = 0; i < items.size(); i++) {
            adapter.bindViewHolder(holder, i);
        }
        return holder.itemView;
    }

    /**
     * Taps the first picture of a post's picture row and returns what the server serves at the link
     * that the tap opened.
     */
    public static byte[] firstPictureServed(Activity screen, RecyclerView pictures) throws IOException {
        // measure(0, 0) passes UNSPECIFIED specs; laying out at 720 by 300 makes the first row's
        // holder exist so it can be clicked.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 720, 300);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts an activity whose data is the picture link, and that link is fetched
        // directly.
        return served(shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /**
     * Registers a new user through the register screen and returns the phone number.
     */
    public static String register(String password) throws Exception {
        String phone = newPhone();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.edit_register_phone, phone);
        click(screen, R.id.tv_register_code);
        answer();
        // The code sent by the earlier click is read back from the server's accounts for this
        // phone.
        type(screen, R.id.edit_register_code, accounts().lastCode(phone, "1"));
        type(screen, R.id.edit_register_pwd, password);
        click(screen, R.id.ll_agree);
        click(screen, R.id.btn_register);
        answer();
        // A finishing register screen means the server accepted; otherwise the toast says why.
        assertTrue(toast(), screen.isFinishing());
        return phone;
    }
}
