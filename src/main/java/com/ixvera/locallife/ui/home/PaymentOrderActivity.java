/*
 * Pays an order supplied by intent through WeChat or Alipay, then opens the success screen.
 * initData reads the type, order number and amount and wires the confirm button to pay. pay
 * requests payment info for the channel chosen in rgPay. The order is then either already paid or
 * handed to PayService, and both routes end in paid.
 */
package com.ixvera.locallife.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.life.MyReleaseActivity;
import com.ixvera.stubpay.PayService;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;

/**
 * 订单支付：type 2 商城，3 二手商品发布费，5 拼团，6 秒杀，7 拼团记录，8 会员卡；id 为订单号，money 为金额
 */
public class PaymentOrderActivity extends BaseActivity {

    private RadioGroup rgPay;
    private int type;
    private String orderSn;
    private String money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_order;
    }

    @Override
    protected void initData() {
        initTitle("支付订单");
        // Defaults to 2 (mall) when the caller passes no type; the value goes to the server and to
        // the success screen unchanged.
        type = getIntent().getIntExtra("type", 2);
        orderSn = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        rgPay = findViewById(R.id.rg_pay);
        ((TextView) findViewById(R.id.tv_pay_money)).setText("¥" + String.format("%.2f", Double.valueOf(money)));
        findViewById(R.id.tv_pay_sure).setOnClickListener(this::pay);
    }

    private void pay(View view) {
        if (rgPay.getCheckedRadioButtonId() == View.NO_ID) {
            toast("请选择支付方式");
            return;
        }
        // Any checked button other than rb_pay_wx counts as Alipay, both for the endpoint and for
        // PayService.
        boolean weChat = rgPay.getCheckedRadioButtonId() == R.id.rb_pay_wx;
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(weChat ? NetUrlUtils.PAY_ORDER_WX : NetUrlUtils.PAY_ORDER_ALI)
                .addParam("order_sn", orderSn)
                .addParam("type", type)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A pay_status of "1" means no client payment is needed, so the PayService
                        // step is skipped.
                        if ("1".equals(JSONUtils.getNoteJson(data, "pay_status"))) {
                            paid(weChat);
                            return;
                        }
                        // pay_info is passed through unparsed; a false result only shows a toast
                        // and keeps this screen open for another try.
                        PayService.pay(mContext, weChat ? PayService.WECHAT : PayService.ALIPAY,
                                JSONUtils.getNoteJson(data, "pay_info"), paid -> {
                                    if (paid) {
                                        paid(weChat);
                                    } else {
                                        toast("支付未完成");
                                    }
                                });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // All three callbacks dismiss the loading dialog before anything else.
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void paid(boolean weChat) {
        // Only the life-release fee type posts the isMyReleasePay event before leaving.
        if (type == MyReleaseActivity.PAY_TYPE_LIFE) {
            EventBus.getDefault().post(new MessageEvent(Const.isMyReleasePay));
        }
        Intent intent = new Intent(mContext, WithdrawalSuccessActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("moeny", money);
        intent.putExtra("payType", weChat ? "1" : "2");
        intent.putExtra("id", orderSn);
        startActivity(intent);
        // Finishing removes this screen, so going back from the success screen does not return
        // here.
        finish();
    }
}
