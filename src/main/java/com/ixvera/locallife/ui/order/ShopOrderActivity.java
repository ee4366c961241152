/*
 * Hosts three pages of the same ShopOrderFragment in a swipeable pager with matching tabs. Each
 * fragment gets an "index" argument of 1, 2 or 3, in the same order as the tab titles.
 */
package com.ixvera.locallife.ui.order;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.locallife.R;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.locallife.ui.fragment.ShopOrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 *@描述        推广订单：淘宝、京东、拼多多各一页（ShopOrderFragment，参数 index 1/2/3）
 */
public class ShopOrderActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    protected void initData() {
        initTitle("推广订单");
        List<String> titles = Arrays.asList("淘宝", "京东", "拼多多");
        List<LazyBaseFragments> fragments = new ArrayList<>();
        // The titles' order fixes the index: the first title gets 1, the second 2, the third 3.
        for (int i = 0; i < titles.size(); i++) {
            ShopOrderFragment fragment = new ShopOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i + 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ViewPager vpContent = findViewById(R.id.vp_content);
        // The tab layout is bound after the pager has its adapter, so it can read the page titles.
        vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), titles, fragments));
        ((XTabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(vpContent);
    }
}
