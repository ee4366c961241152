/*
 * Robolectric tests that MyFragment shows the signed-in user's profile and picks up a different
 * user both after a later login and on resume. The second test cuts the EventBus path, so only the
 * resume can bring the change.
 */
package com.ixvera.locallife.ui.fragment;

import static com.ixvera.locallife.ui.fragment.Homes.host;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvera.locallife.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private static String name(MyFragment mine) {
        // Needs the fragment's view, so it is only valid after host has attached the fragment.
        return ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void showsTheSignedInUserAndReloadsAfterALogin() throws Exception {
        login("13800000001");
        MyFragment mine = new MyFragment();
        host(mine);
        until(() -> name(mine).equals("小林"));
        // The mobile is masked to its first three and last four digits: 13800000001 becomes
        // 138****0001.
        assertEquals("138****0001", ((TextView) mine.getView().findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("普通会员", ((TextView) mine.getView().findViewById(R.id.tv_level)).getText().toString());

        login("13800000002");
        until(() -> name(mine).equals("阿青"));
    }

    @Test
    public void reloadsOnResume() throws Exception {
        login("13800000001");
        MyFragment mine = new MyFragment();
        ActivityController<FragmentActivity> controller = host(mine);
        until(() -> name(mine).equals("小林"));
        // Without this the login below could reach the fragment through EventBus, and the resume
        // would prove nothing.
        EventBus.getDefault().unregister(mine);
        login("13800000002");
        controller.pause().resume();
        until(() -> name(mine).equals("阿青"));
    }
}
