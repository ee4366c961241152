/*
 * Shows whether the WeChat and Alipay withdrawal accounts are bound, in three stages. Intent
 * extras fill the rows at once, then a POST to the bind-info endpoint replaces them with the
 * server's values. After that, EventBus messages from the bind screens mark a row as bound without
 * another request. The activity registers on EventBus in onCreate and unregisters in onDestroy, so
 * events reach it only while it exists.
 */
package com.ixvera.locallife.ui.earnings;

import android.os.Bundle;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.AccountBandInfoBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 绑定提现账户：微信、支付宝两行显示已绑定/未绑定（先用 extra "isBandWx"、"isBandAli"，
 * 再以服务器为准），点行打开 BindWchatActivity / BindAliActivity
 */
public class BandWithdrawAccountActivity extends BaseActivity {

    private TextView tvWxState;
    private TextView tvAliState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_withdraw_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus requires at least one @Subscribe method before it will register an object, and
        // onMessageEvent provides it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initTitle("绑定提现账户");
        tvWxState = findViewById(R.id.tv_wx_state);
        tvAliState = findViewById(R.id.tv_ali_state);
        // Missing extras default to false, so the rows read 未绑定 until the request returns.
        showState(tvWxState, getIntent().getBooleanExtra("isBandWx", false));
        showState(tvAliState, getIntent().getBooleanExtra("isBandAli", false));
        findViewById(R.id.llyt_wx).setOnClickListener(v -> startActivity(BindWchatActivity.class));
        findViewById(R.id.llyt_ali).setOnClickListener(v -> startActivity(BindAliActivity.class));
        getCountInfo();
    }

    private void showState(TextView state, boolean band) {
        state.setText(band ? "已绑定" : "未绑定");
    }

    private void getCountInfo() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_BAND_WITHDRAW_ACCOUNT)
                .addParam("type", "0")
                .post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                AccountBandInfoBean info = JSONUtils.jsonString2Bean(data, AccountBandInfoBean.class);
                // An is_bind value of 1 counts as bound; any other value shows 未绑定.
                showState(tvWxState, info.getWechat().getIs_bind() == 1);
                showState(tvAliState, info.getAlipay().getIs_bind() == 1);
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Event types other than Band_Wx and Band_ZFB are ignored. @Subscribe with no thread mode
        // runs on the posting thread, so these events must be posted from the main thread to
        // update the views.
        if (event.type == Const.Band_Wx) {
            showState(tvWxState, true);
        } else if (event.type == Const.Band_ZFB) {
            showState(tvAliState, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
