/*
 * Tests the profile screen. open builds the screen and waits until the identity label shows the
 * expected text. One test checks the default user name and that the identify entry opens only
 * until the server approves the user. The other test checks that saving with no change does
 * nothing, while a changed name is saved, posted on EventBus and kept on the server.
 */
package com.ixvera.locallife.ui.person;

import com.ixvera.locallife.Screens;
import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.type;
import static com.ixvera.locallife.ui.person.Profiles.server;
import static com.ixvera.locallife.ui.person.Profiles.signedIn;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    /**
     * Waiting on the label makes sure the profile request has returned. PersonInfoEditTest calls
     * this too, to wait for 待审核.
     */
    static PersonInfoActivity open(String identity) throws Exception {
        PersonInfoActivity screen = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        TextView label = screen.findViewById(R.id.tv_identify);
        until(() -> label.getText().toString().equals(identity));
        return screen;
    }

    @Test
    public void showsTheProfileAndOpensIdentifyUntilApproved() throws Exception {
        String phone = signedIn("");
        PersonInfoActivity screen = open("未认证");
        // The default name is 用户 followed by the phone from index 7 on. For 13912345678 that gives
        // 用户5678.
        assertEquals("用户" + phone.substring(7), ((TextView) screen.findViewById(R.id.tv_permess_username)).getText().toString());
        click(screen, R.id.llyt_identify);
        assertEquals(IdentifyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // After review(phone, 2) the reopened screen shows 已通过, and tapping the identify entry
        // starts nothing.
        server().review(phone, 2);
        screen = open("已通过");
        click(screen, R.id.llyt_identify);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void savesChangedFieldsOnly() throws Exception {
        String phone = signedIn("");
        PersonInfoActivity screen = open("未认证");
        // The dialog count is saved first, so a save with no change can be shown to open no dialog
        // and not finish the screen.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(screen, R.id.tv_right_text);
        assertFalse(screen.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        Profiles.Events subscriber = new Profiles.Events();
        List<MessageEvent> events = subscriber.received;
        // The subscriber is registered only for the save and removed in finally, so a failed step
        // does not leave it on the default bus for later tests.
        EventBus.getDefault().register(subscriber);
        try {
            type(screen, R.id.tv_permess_username, "新名字");
            click(screen, R.id.tv_right_text);
            answer();
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertTrue(screen.isFinishing());
        assertEquals("新名字", MyApplication.mPreferenceProvider.getUserName());
        // The first event received must have the User_Information_Change type.
        assertEquals(Const.User_Information_Change, events.get(0).type);

        // Clearing the local name and logging in again shows that the new name came back from the
        // server.
        MyApplication.mPreferenceProvider.setUserName("");
        Screens.login(phone);
        assertEquals("新名字", MyApplication.mPreferenceProvider.getUserName());
    }
}
