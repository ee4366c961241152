/*
 * Test helpers that create throwaway users by driving RegisterActivity under Robolectric, sign
 * them in, and read back what the app shows for them. signedIn runs register and then login.
 * inviteCode reads whichever user is signed in at that moment, so callers must sign someone in
 * first. server exposes the profile records kept by StubServer. Events is a plain EventBus
 * subscriber whose list fills only while some caller has it registered.
 */
package com.ixvera.locallife.ui.person;

import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.Screens.accounts;
import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static org.junit.Assert.assertTrue;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.login.RegisterActivity;
import com.ixvera.stubserver.Profile;
import com.ixvera.stubserver.StubServer;

import org.robolectric.Robolectric;

/**
 * Signs users in and up through the login screens, for the profile tests.
 */
public final class Profiles {

    /**
     * The signed-in user's invite code, as the invite screen shows it.
     */
    public static String inviteCode() throws Exception {
        InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        answer();
        // Strips the label prefix the screen puts before the code. The bare code can then be typed
        // into the cancellation dialog, as SettingsTest does.
        return ((android.widget.TextView) screen.findViewById(R.id.tv_invite_code)).getText().toString().replace("邀请码：", "");
    }

    /**
     * Collects the MessageEvents posted while it is registered.
     */
    public static class Events {
        /**
         * Nothing in this class ever clears the list, so a check that needs only new events needs
         * a new Events.
         */
        public final java.util.List<com.ixvera.locallife.bean.MessageEvent> received = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(com.ixvera.locallife.bean.MessageEvent event) {
            received.add(event);
        }
    }

    public static Profile server() throws Exception {
        return StubServer.start().profile();
    }

    /**
     * A new user (registered with this invite code, or none when empty), signed in; returns the phone.
     */
    public static String signedIn(String inviteCode) throws Exception {
        String phone = register(inviteCode);
        login(phone);
        return phone;
    }

    public static String register(String inviteCode) throws Exception {
        // Not Screens.newPhone: its first numbers are the seeded demo users'.
        String phone = String.format("137%08d", System.nanoTime() / 1000 % 100_000_000);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.edit_register_phone, phone);
        click(screen, R.id.tv_register_code);
        answer();
        // Reads back the code that the click on tv_register_code asked for. That is why this line
        // must come after that click and its answer().
        type(screen, R.id.edit_register_code, accounts().lastCode(phone, "1"));
        type(screen, R.id.edit_register_pwd, "123456");
        // An empty string is typed as is. signedIn("") relies on this for users with no inviter.
        type(screen, R.id.edit_register_invitation_code, inviteCode);
        click(screen, R.id.ll_agree);
        click(screen, R.id.btn_register);
        answer();
        // Registration counts as done only when the screen finishes; otherwise the assertion
        // reports the current toast.
        assertTrue(toast(), screen.isFinishing());
        return phone;
    }
}
