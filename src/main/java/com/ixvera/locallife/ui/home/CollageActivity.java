/*
 * Shows the products open for group buying. It places a HomeCommonFragment, given the group-list
 * URL, into the goods-list layout's fl_goods container.
 */
package com.ixvera.locallife.ui.home;

import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;

/**
 * 拼团：可以拼团的商品
 */
public class CollageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.home_head_collage));
        HomeCommonFragment fragment = new HomeCommonFragment();
        fragment.setUrl(NetUrlUtils.PRODUCT_ACTIVE_GROUP_LIST);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_goods, fragment).commit();
    }
}
