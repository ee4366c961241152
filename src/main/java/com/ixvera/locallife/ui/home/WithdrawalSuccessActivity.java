/*
 * Shows a success screen after paying or claiming. An empty or missing "moeny" extra means a
 * claim: the title reads 领取成功 and the money row is hidden. Otherwise the title reads 支付成功 and the
 * amount and payment method are shown.
 */
package com.ixvera.locallife.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.base.BaseActivity;

/**
 * 支付（领取）成功：type 订单类型，moeny 金额，payType 1 微信 2 支付宝，id 订单号
 */
public class WithdrawalSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_success;
    }

    @Override
    protected void initData() {
        String money = getIntent().getStringExtra("moeny");
        String payType = getIntent().getStringExtra("payType");
        // The same emptiness test picks the text for both the title bar and the heading view.
        initTitle(TextUtils.isEmpty(money) ? "领取成功" : "支付成功");
        ((TextView) findViewById(R.id.tv_success_title)).setText(TextUtils.isEmpty(money) ? "领取成功" : "支付成功");
        // money must parse as a double. For example, "12.5" with payType "1" shows ¥12.50 and
        // 微信支付; any payType other than "1", null included, shows 支付宝支付.
        if (TextUtils.isEmpty(money)) {
            findViewById(R.id.ll_success_money).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_success_money)).setText("支付金额：¥" + String.format("%.2f", Double.valueOf(money)));
            ((TextView) findViewById(R.id.tv_success_pay_type)).setText("支付方式：" + ("1".equals(payType) ? "微信支付" : "支付宝支付"));
        }
        // The back button only closes this screen.
        findViewById(R.id.tv_success_back).setOnClickListener(v -> finish());
    }
}
