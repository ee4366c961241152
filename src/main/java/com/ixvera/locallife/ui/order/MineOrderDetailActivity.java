package com.ixvera.locallife.ui.order;

import android.widget.TextView;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.base.BaseActivity;

/*
 *@描述        订单详情（"id" 为订单号）
 */
public class MineOrderDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_detail;
    }

    @Override
    protected void initData() {
        initTitle("订单详情");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        ((TextView) findViewById(R.id.tv_order_sn)).setText("订单编号：" + getIntent().getStringExtra("id"));
    }
}
