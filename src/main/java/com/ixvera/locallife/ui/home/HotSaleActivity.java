/*
 * Shows a HomeCommonFragment in fl_goods that lists products of the "type" extra, under the title
 * given by the "title" extra.
 */
package com.ixvera.locallife.ui.home;

import com.ixvera.locallife.R;
import com.ixvera.locallife.base.BaseActivity;

/**
 * 实时热销及首页模块的商品列表：标题为 "title"，列出类型为 "type" 的商品
 */
public class HotSaleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initData() {
        initTitle(getIntent().getStringExtra("title"));
        HomeCommonFragment fragment = new HomeCommonFragment();
        fragment.setParam("type", getIntent().getStringExtra("type"));
        getSupportFragmentManager().beginTransaction().add(R.id.fl_goods, fragment).commit();
    }
}
