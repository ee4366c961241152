/*
 * Shows the daily-pick goods by placing a HomeCommonFragment, given the type parameter "daily",
 * into the shared goods-list layout under a localized title.
 */
package com.ixvera.locallife.ui.home;

import com.ixvera.locallife.R;
import com.ixvera.locallife.base.BaseActivity;

/**
 * 每日优选（更多）：类型为 "daily" 的商品
 */
public class OptimizationMoreActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.home_head_optimization));
        HomeCommonFragment fragment = new HomeCommonFragment();
        fragment.setParam("type", "daily");
        getSupportFragmentManager().beginTransaction().add(R.id.fl_goods, fragment).commit();
    }
}
