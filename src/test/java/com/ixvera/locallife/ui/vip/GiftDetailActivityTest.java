package com.ixvera.locallife.ui.vip;

import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.ShopScreens.open;
import static com.ixvera.locallife.ShopScreens.started;
import static com.ixvera.locallife.ShopScreens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftDetailActivityTest {

    @After
    public void closeScreens() {
        ShopScreens.closeAll();
    }

    /**
     * The picture that Glide was asked to load into this view.
     */
    private static Object picture(GiftDetailActivity screen, int id) throws Exception {
        Object request = ((ImageView) screen.findViewById(id)).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void stepsThroughTheGiftsAndOrdersTheOneShown() throws Exception {
        GiftDetailActivity screen = open(GiftDetailActivity.class, new Intent().putExtra("id", "1").putExtra("vip_type", "2"));
        assertEquals("/upload/gift/1.jpg", picture(screen, R.id.iv_top));
        assertEquals("/upload/gift/1-detail.jpg", picture(screen, R.id.iv_detail));
        tap(screen, R.id.iv_left);
        assertEquals("当前详情为第一个", toast());

        tap(screen, R.id.iv_right);
        tap(screen, R.id.iv_right);
        assertEquals("/upload/gift/3-detail.jpg", picture(screen, R.id.iv_detail));
        tap(screen, R.id.iv_right);
        assertEquals("当前详情为最后一个", toast());
        tap(screen, R.id.iv_left);
        assertEquals("/upload/gift/2.jpg", picture(screen, R.id.iv_top));

        tap(screen, R.id.tv_bay);
        Intent order = started(screen, BayGiftActivity.class);
        assertEquals("2", order.getStringExtra("id"));
        assertEquals("2", order.getStringExtra("vip_type"));
    }
}
