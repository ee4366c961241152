/*
 * Tests the shopping cart screen end to end. A new user with an address adds goods 101 twice with
 * different spec choices. The cart then checks the minimum quantity, the plus button, settling
 * with nothing selected, deleting a selected row, the select-all total, and the hand-off to the
 * order page. Placing the order must empty the cart list.
 */
package com.ixvera.locallife.ui.person;

import static com.ixvera.locallife.ShopScreens.addAddress;
import static com.ixvera.locallife.ShopScreens.chooseSpecs;
import static com.ixvera.locallife.ShopScreens.count;
import static com.ixvera.locallife.ShopScreens.goods;
import static com.ixvera.locallife.ShopScreens.newUser;
import static com.ixvera.locallife.ShopScreens.open;
import static com.ixvera.locallife.ShopScreens.row;
import static com.ixvera.locallife.ShopScreens.started;
import static com.ixvera.locallife.ShopScreens.tap;
import static com.ixvera.locallife.ShopScreens.tapRow;
import static com.ixvera.locallife.ShopScreens.text;
import static com.ixvera.locallife.Screens.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.home.PaymentOrderActivity;
import com.ixvera.locallife.ui.home.PlaceOrderActivity;

import com.ixvera.locallife.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineShopCarBagActivityTest {

    @After
    public void closeScreens() {
        ShopScreens.closeAll();
    }


    /**
     * Reads the quantity text shown in a cart row.
     */
    private static String number(RecyclerView list, int position) {
        return ((TextView) row(list, position, R.id.tv_car_number)).getText().toString();
    }

    @Test
    public void changesNumbersDeletesAndSettles() throws Exception {
        newUser();
        addAddress("周八");
        OptimizationDetailsActivity detail = goods("101");
        tap(detail, R.id.text_details_optimization_cart);
        // The two chooseSpecs calls pick different options, so the cart gets two rows instead of
        // one row with a quantity of 2.
        chooseSpecs(0, 1);
        tap(detail, R.id.text_details_optimization_cart);
        chooseSpecs(1, 0);
        MineShopCarBagActivity screen = open(MineShopCarBagActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rec_list);
        assertEquals(2, count(list));

        tapRow(list, 0, R.id.tv_car_minus);
        // Minus at a quantity of 1 is refused with a toast, and the number stays 1.
        assertEquals("商品数量不能小于1", toast());
        assertEquals("1", number(list, 0));
        tapRow(list, 0, R.id.tv_car_plus);
        assertEquals("2", number(list, 0));

        tap(screen, R.id.tv_settle);
        // Settling with no row selected raises a toast and starts nothing.
        assertEquals("请选择商品", toast());
        // tapRow is given 0 as the view id for row 1, and then delete is tapped. Afterwards one
        // row is left, and it shows the spec 1000g 瓶装.
        tapRow(list, 1, 0);
        tap(screen, R.id.tv_delete);
        assertEquals(1, count(list));
        assertEquals("1000g 瓶装", ((TextView) row(list, 0, R.id.tv_car_spec)).getText().toString());

        tap(screen, R.id.cb_all);
        // Select-all ticks the one remaining row at a quantity of 2, and the total reads
        // 合计：¥218.00.
        assertEquals("合计：¥218.00", text(screen, R.id.tv_total));
        tap(screen, R.id.tv_settle);
        Intent intent = started(screen, PlaceOrderActivity.class);
        // The order page is started with isFromCar set to 1.
        assertEquals(1, intent.getIntExtra("isFromCar", 0));
        PlaceOrderActivity order = open(PlaceOrderActivity.class, intent);
        tap(order, R.id.tv_place_order_bottom);
        started(order, PaymentOrderActivity.class);
        // The cart list opened earlier is empty once the order leads to payment, so the settled
        // goods were taken out of the cart.
        assertEquals(0, count(list));
    }
}
