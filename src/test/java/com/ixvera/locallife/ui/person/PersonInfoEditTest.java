/*
 * Tests the editing flows on the profile and identify screens. pick answers the GET_CONTENT
 * request the screen started with a temporary file. confirm presses OK on the newest alert and
 * idles the looper. One test chooses an area, a birthday and a photo and saves them. The other
 * covers identify validation, a successful submission, and the refusal of a second submission
 * while review is pending.
 */
package com.ixvera.locallife.ui.person;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static com.ixvera.locallife.ui.person.Profiles.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoEditTest {

    /**
     * Answers the photo picker that the screen opened with a picture file.
     */
    static void pick(Activity screen) throws Exception {
        // The screen must have started ACTION_GET_CONTENT. The result is delivered as RESULT_OK
        // with a file Uri, so the screen handles it as a picked image.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        // The file holds only five bytes.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Presses the positive button of the newest AlertDialog and idles the looper so the next
     * dialog or label update is done before continuing.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksAreaBirthdayAndPhotoThenSavesThem() throws Exception {
        signedIn("");
        PersonInfoActivity screen = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // A tap straight after setup must open no dialog. The test then sleeps 700 ms of real
        // time, and the next tap opens the picker.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(screen, R.id.llyt_permess_area);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        Thread.sleep(700);
        click(screen, R.id.llyt_permess_area);
        // Three confirms, one per level, give 陕西省-西安市-新城区.
        confirm();
        confirm();
        confirm();
        assertEquals("陕西省-西安市-新城区", ((TextView) screen.findViewById(R.id.tv_permess_area)).getText().toString());

        click(screen, R.id.llyt_permess_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 4 is May and the label starts with 1990-05-20.
        date.updateDate(1990, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) screen.findViewById(R.id.tv_permess_birthday)).getText().toString().startsWith("1990-05-20"));

        click(screen, R.id.llyt_perdon_photo);
        pick(screen);
        click(screen, R.id.tv_right_text);
        answer();
        assertTrue(toast(), screen.isFinishing());
        // After saving, the stored photo path starts with uploads/ and the area is kept as the
        // address.
        assertTrue(MyApplication.mPreferenceProvider.getPhoto().startsWith("uploads/"));
        assertEquals("陕西省-西安市-新城区", MyApplication.mPreferenceProvider.getAddress());
    }

    @Test
    public void identifiesWithNameNumberAndPhotos() throws Exception {
        signedIn("");
        IdentifyActivity screen = Robolectric.buildActivity(IdentifyActivity.class).setup().get();
        click(screen, R.id.btn_subit);
        // Validation checks the name first.
        assertEquals("请输入真实姓名", toast());
        type(screen, R.id.edt_true_name, "王五");
        type(screen, R.id.edt_id_card, "610102199001011234");
        click(screen, R.id.btn_subit);
        // With a name and an id number but no photos, the front photo is asked for next.
        assertEquals("请上传身份证人像面", toast());
        click(screen, R.id.iv_front);
        pick(screen);
        click(screen, R.id.iv_back);
        pick(screen);
        click(screen, R.id.btn_subit);
        answer();
        assertTrue(toast(), screen.isFinishing());
        // A successful submission finishes the screen without starting another one.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Waits until the profile shows 待审核. A second identical submission is then refused with a
        // toast.
        PersonInfoActivityTest.open("待审核");
        IdentifyActivity again = Robolectric.buildActivity(IdentifyActivity.class).setup().get();
        type(again, R.id.edt_true_name, "王五");
        type(again, R.id.edt_id_card, "610102199001011234");
        click(again, R.id.iv_front);
        pick(again);
        click(again, R.id.iv_back);
        pick(again);
        click(again, R.id.btn_subit);
        answer();
        assertEquals("认证审核中，请勿重复提交", toast());
    }
}
