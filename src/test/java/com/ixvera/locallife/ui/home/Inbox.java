package com.ixvera.locallife.ui.home;

import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.type;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.Screens;
import com.ixvera.locallife.ui.login.LoginActivity;
import com.ixvera.stubserver.Messages;
import com.ixvera.stubserver.StubServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * The message tests' helpers: a new signed-in user, messages for them, waiting for answers.
 */
public final class Inbox {

    /**
     * Registers a new user and signs them in through the screens; gives the user's id.
     */
    public static int signIn() throws Exception {
        String phone = Screens.register("123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_login_phone, phone);
        type(login, R.id.edt_login_pwd, "123456");
        click(login, R.id.ll_agree);
        click(login, R.id.btn_login);
        answer();
        return Integer.parseInt(MyApplication.mPreferenceProvider.getUId());
    }

    public static Messages server() throws Exception {
        return StubServer.start().messages();
    }

    /**
     * Idles the main looper until the screen shows what the server answered.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the server did not answer");
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits for the first page of the screen's list (or its empty view) and gives the list.
     */
    public static RecyclerView list(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rec_list);
        until(() -> list.getAdapter().getItemCount() > 0 || screen.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * The row at this position, laid out so that it can be tapped.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
