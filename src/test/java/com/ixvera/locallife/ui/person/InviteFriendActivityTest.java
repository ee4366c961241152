/*
 * Tests the invite screen for a signed-in user. The first test registers two accounts with that
 * user's invite code, then checks the code label, the QR image and the friend list, newest first,
 * with masked phone numbers. The second test opens the share dialog twice: once it shares an
 * invite link through the chooser, and once it saves the QR image to the app's pictures folder.
 */
package com.ixvera.locallife.ui.person;

import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.ui.person.Profiles.inviteCode;
import static com.ixvera.locallife.ui.person.Profiles.register;
import static com.ixvera.locallife.ui.person.Profiles.signedIn;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

    @Test
    public void showsCodeQrAndInvitedFriendsNewestFirst() throws Exception {
        signedIn("");
        String code = inviteCode();
        // Only the phone returned by the second registration is kept, because that account must
        // appear first in the list.
        register(code);
        String newest = register(code);
        InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        answer();
        assertEquals("邀请码：" + code, ((TextView) screen.findViewById(R.id.tv_invite_code)).getText().toString());
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable());
        RecyclerView friends = screen.findViewById(R.id.recycler_view);
        // The list is filled after the screen's request returns, so the test polls until both
        // invited accounts are there before reading row 0.
        until(() -> friends.getAdapter().getItemCount() == 2);
        View first = friends.getLayoutManager().findViewByPosition(0);
        // The expected mask keeps the first three characters, puts four stars, then keeps
        // everything from index 7. For 13912345678 it gives 139****5678.
        assertEquals(newest.substring(0, 3) + "****" + newest.substring(7),
                ((TextView) first.findViewById(R.id.tv_phone)).getText().toString());
        // view_top must be visible on the first row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_top).getVisibility());
    }

    @Test
    public void sharesTheLinkOrSavesTheQr() throws Exception {
        signedIn("");
        InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        answer();
        screen.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_circle).performClick();
        shadowOf(getMainLooper()).idle();
        // Reuses the article test's helper so a chooser wrapper is unwrapped before reading
        // EXTRA_TEXT.
        Intent shared = ArticleDetailActivityTest.shared(screen);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("share/invite?code="));
        assertEquals("分享成功", toast());

        screen.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_local).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("已保存到相册", toast());
        // lay_local writes into getExternalFilesDir(DIRECTORY_PICTURES). The check reads
        // listFiles()[0] and expects its name to begin with invite_.
        assertTrue(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0].getName().startsWith("invite_"));
    }
}
