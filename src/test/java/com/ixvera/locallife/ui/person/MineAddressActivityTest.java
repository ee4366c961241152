/*
 * Tests the address list against a new shop user. Addresses are added through the add button and
 * the fillAddress helper, which also covers a rejected phone number. The test then edits a row,
 * moves the default flag, and confirms that the order page presets the default address. Last, it
 * checks that cancelling the delete dialog keeps a row and confirming it removes the row.
 */
package com.ixvera.locallife.ui.person;

import static com.ixvera.locallife.ShopScreens.dialog;
import static com.ixvera.locallife.ShopScreens.fillAddress;
import static com.ixvera.locallife.ShopScreens.newUser;
import static com.ixvera.locallife.ShopScreens.open;
import static com.ixvera.locallife.ShopScreens.orderPage;
import static com.ixvera.locallife.ShopScreens.row;
import static com.ixvera.locallife.ShopScreens.settle;
import static com.ixvera.locallife.ShopScreens.tap;
import static com.ixvera.locallife.ShopScreens.tapRow;
import static com.ixvera.locallife.ShopScreens.text;
import static com.ixvera.locallife.ShopScreens.count;
import static com.ixvera.locallife.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.home.PlaceOrderActivity;

import com.ixvera.locallife.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineAddressActivityTest {

    /**
     * Runs after every test so screens opened through ShopScreens do not remain for the next test.
     */
    @After
    public void closeScreens() {
        ShopScreens.closeAll();
    }


    @Test
    public void addsEditsDeletesAndPresetsTheDefault() throws Exception {
        newUser();
        MineAddressActivity screen = open(MineAddressActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rec_list);

        tap(screen, R.id.tv_address_add);
        fillAddress("钱一", "1234", false);
        // A four-digit phone is refused with a toast, and the list stays empty.
        assertEquals("请输入正确的手机号", toast());
        assertEquals(0, count(list));
        tap(screen, R.id.tv_address_add);
        fillAddress("钱一", "13912345678", false);
        tap(screen, R.id.tv_address_add);
        fillAddress("钱二", "13912345679", false);
        assertEquals(2, count(list));
        // The first address is ticked as default even though fillAddress was given false.
        assertTrue(((CheckBox) row(list, 0, R.id.cb_address_default)).isChecked());

        // Editing row 1 keeps its position. Only the name changes, from 钱二 to 钱三.
        tapRow(list, 1, R.id.tv_address_edit);
        fillAddress("钱三", "13912345679", false);
        assertEquals("钱三", ((TextView) row(list, 1, R.id.tv_address_name)).getText().toString());
        tapRow(list, 1, R.id.cb_address_default);
        assertTrue(((CheckBox) row(list, 1, R.id.cb_address_default)).isChecked());
        // The order page opened now must show 钱三, so it takes the address whose default box was
        // just ticked.
        PlaceOrderActivity order = orderPage();
        assertEquals("钱三", text(order, R.id.tv_place_order_name));

        tapRow(list, 0, R.id.tv_address_delete);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // settle runs the work posted by the dialog button before the rows are counted.
        settle();
        assertEquals(2, count(list));
        tapRow(list, 0, R.id.tv_address_delete);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, count(list));
        assertEquals("钱三", ((TextView) row(list, 0, R.id.tv_address_name)).getText().toString());
    }
}
