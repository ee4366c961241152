package com.ixvera.locallife.ui.fragment;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.login.LoginActivity;
import com.ixvera.stubserver.Home;
import com.ixvera.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Signs users in, hosts the home and mine tabs in a plain activity, and waits for answers.
 */
public final class Homes {

    public static Home server() throws Exception {
        return StubServer.start().home();
    }

    /**
     * Idles the main looper until the condition holds.
     */
    public static void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the server did not answer", condition.getAsBoolean());
    }

    public static void login(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_login_phone, phone);
        type(login, R.id.edt_login_pwd, "123456");
        click(login, R.id.ll_agree);
        click(login, R.id.btn_login);
        answer();
        assertTrue(toast(), login.isFinishing());
    }

    /**
     * A plain activity showing the fragment.
     */
    public static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
