/*
 * Robolectric tests of publishing a second-hand listing and managing it afterwards. publish drives
 * the publish screen, can feed it two temp picture files as the picker's result, fills the form,
 * and returns the intent started once the screen finishes. listed opens the 西安 market and searches
 * for a title to check whether the listing is public. The first test covers the title check, the
 * fee and the publish event. The second follows one listing through payment, take-down and
 * deletion, checking my list, the market and the detail pictures at each step.
 */
package com.ixvera.locallife.ui.life;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.picture;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ui.life.LifeScreens.next;
import static com.ixvera.locallife.ui.life.LifeScreens.open;
import static com.ixvera.locallife.ui.life.LifeScreens.row;
import static com.ixvera.locallife.ui.life.LifeScreens.rows;
import static com.ixvera.locallife.ui.life.LifeScreens.tap;
import static com.ixvera.locallife.ui.life.LifeScreens.text;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.ui.home.PaymentOrderActivity;
import com.ixvera.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifeReleaseTest {

    /**
     * Every MessageEvent type received while registered, in order; only the first test registers
     * this instance.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event.type);
    }

    /**
     * Publishes a listing (with two picked pictures or none) through the publish screen and returns
     * the payment screen it opened.
     */
    private Intent publish(String title, boolean pictures) throws Exception {
        AddReleaseLifeActivity screen = Robolectric.buildActivity(AddReleaseLifeActivity.class).setup().get();
        if (pictures) {
            // The tap starts the picture picker, and its intent is answered below with RESULT_OK.
            click(screen, R.id.tv_add_picture);
            File[] files = {File.createTempFile("life", ".png"), File.createTempFile("life", ".png")};
            Files.write(files[0].toPath(), new byte[]{1, 2, 3});
            Files.write(files[1].toPath(), new byte[]{4, 5, 6});
            Intent picked = new Intent();
            // Both files travel in ClipData, the multi-select form of a picker result: the first
            // is created with it and the second added as a further item.
            picked.setClipData(ClipData.newRawUri("", Uri.fromFile(files[0])));
            picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(files[1])));
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, picked);
        }
        type(screen, R.id.edt_title, title);
        type(screen, R.id.edt_price, "45");
        type(screen, R.id.edt_market_price, "120");
        type(screen, R.id.edt_content, "用了一年，功能正常");
        click(screen, R.id.tv_publish);
        // Publishing finishes the screen, and the intent it started before finishing is the
        // payment screen.
        until(screen::isFinishing);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The second-hand market of 西安 searched for the title, once it lists found rows.
     */
    private static View listed(String title, int found) throws Exception {
        SecondHandActivity screen = open(SecondHandActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SecondHandActivity.class).putExtra("city", "西安"));
        // Waits for the city's first listing before searching, so the later row count comes from
        // the search.
        until(() -> rows(screen.findViewById(R.id.rec_list)) > 0);
        EditText edtSearch = screen.findViewById(R.id.edt_search);
        edtSearch.setText(title);
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A found value of 0 means the title is not public, and 1 means it is listed.
        until(() -> rows(screen.findViewById(R.id.rec_list)) == found);
        return screen.findViewById(R.id.rec_list);
    }

    @Test
    public void publishNeedsATitleThenAsksForTheFee() throws Exception {
        login("13800000001");
        AddReleaseLifeActivity screen = Robolectric.buildActivity(AddReleaseLifeActivity.class).setup().get();
        // An empty form is refused with the title prompt before any fee is asked.
        click(screen, R.id.tv_publish);
        answer();
        assertEquals("请输入商品标题", toast());

        EventBus.getDefault().register(this);
        try {
            Intent payment = publish("九成新台灯", false);
            assertEquals(PaymentOrderActivity.class.getName(), payment.getComponent().getClassName());
            // A life listing asks for a fee of 5.00, and publishing posts exactly one
            // Life_Product_Publish event.
            assertEquals(MyReleaseActivity.PAY_TYPE_LIFE, payment.getIntExtra("type", 0));
            assertEquals("5.00", payment.getStringExtra("money"));
            assertEquals(List.of(Const.Life_Product_Publish), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // An unpaid listing does not appear in the market yet.
        listed("九成新台灯", 0);
    }

    @Test
    public void myReleasePaysTakesOffAndDeletes() throws Exception {
        login("13800000002");
        MyReleaseActivity mine = open(MyReleaseActivity.class, new Intent());
        // The account starts with nothing released, so the empty view shows.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llyt_no_data).getVisibility());

        String title = "二手台灯";
        publish(title, true);
        mine = open(MyReleaseActivity.class, new Intent());
        View list = mine.findViewById(R.id.rec_list);
        // An unpaid listing's action button reads pay and opens the payment screen.
        assertEquals("支付", text(row(list, 0), R.id.tv_down));
        tap(row(list, 0).findViewById(R.id.tv_down));
        Intent payment = shadowOf(mine).getNextStartedActivity();
        assertEquals(PaymentOrderActivity.class.getName(), payment.getComponent().getClassName());

        // StubServer is told this payment id is paid before the payment screen confirms it, after
        // which the row's button must switch to take-down.
        StubServer.start().life().pay(payment.getStringExtra("id"));
        PaymentOrderActivity pay = open(PaymentOrderActivity.class, payment);
        click(pay, R.id.rb_pay_wx);
        click(pay, R.id.tv_pay_sure);
        until(() -> text(row(list, 0), R.id.tv_down).equals("下架"));
        // Once paid, the listing shows its picture in my list and in the market search, and both
        // picked images appear in its detail.
        picture(row(list, 0).findViewById(R.id.img_adapter_release_picture));
        picture(row(listed(title, 1), 0).findViewById(R.id.iv_goods));
        tap(row(list, 0));
        ViewGroup pictures = next(mine, LifeShopDetailsActivity.class).findViewById(R.id.ll_images);
        assertEquals(2, pictures.getChildCount());
        picture(pictures.getChildAt(0));
        picture(pictures.getChildAt(1));

        // Taking it down switches the button to put-up and removes the listing from the market
        // search.
        tap(row(list, 0).findViewById(R.id.tv_down));
        until(() -> text(row(list, 0), R.id.tv_down).equals("上架"));
        assertEquals("已下架", toast());
        listed(title, 0);

        // Deleting empties my list and brings back the empty view.
        tap(row(list, 0).findViewById(R.id.tv_adapter_release_delete));
        until(() -> rows(list) == 0);
        assertEquals("已删除", toast());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llyt_no_data).getVisibility());
    }
}
