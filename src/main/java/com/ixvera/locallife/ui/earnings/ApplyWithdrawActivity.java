/*
 * Lets the user withdraw earnings to a bound WeChat or Alipay account. onCreate reads the
 * available balance from the "money" extra and calls getCountInfo, which asks the server which
 * accounts are bound, stores the answer in two flags, and uses setShow to reveal one row per bound
 * account. If neither account is bound, a dialog offers the binding screen or closes the page. The
 * user then picks a row, enters an amount and submits. withDraw posts the request and, on success,
 * opens the review page and announces the application over EventBus. Binding events that arrive
 * over EventBus while the page is open reveal the matching rows.
 */
package com.ixvera.locallife.ui.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.AccountBandInfoBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PopuCommonDialogUtils;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.MyWatcher;
import com.ixvera.locallife.widge.StatusBarHeightView;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 申请提现页面
 */
public class ApplyWithdrawActivity extends BaseActivity {
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.edt_money)
    EditText mEdtMoney;
    @BindView(R.id.tv_withdraw_all)
    TextView mTvWithdrawAll;
    @BindView(R.id.iv_check_wx)
    ImageView mIvCheckWx;
    @BindView(R.id.llyt_wx)
    LinearLayout mLlytWx;
    @BindView(R.id.view_wx)
    View mViewWx;
    @BindView(R.id.iv_check_zfb)
    ImageView mIvCheckZfb;
    @BindView(R.id.llyt_zfb)
    LinearLayout mLlytZfb;
    @BindView(R.id.view_zfb)
    View mViewZfb;
    @BindView(R.id.btn_subit)
    Button mBtnSubit;
    @BindView(R.id.tv_can_with)
    TextView mTvCanWith;
    private TextView tvRight;
    /**
     * This value is sent unchanged as the "type" parameter of the withdrawal request, and submit
     * is refused while it is still 0.
     */
    private int withDrawType = 0;//0：未选择 1：微信 2：支付宝
    /**
     * One Intent field is reused for every navigation from this page and is cleared in onDestroy.
     */
    private Intent intent = null;

    /**
     * These flags are only ever set to true, by the server reply or by binding events, and never
     * reset. They decide which payment rows are shown and are passed on to the binding screen.
     */
    private boolean isBandZFB = false;
    private boolean isBandWX = false;

    private String money = "";

    /**
     * Stays 0 when the "money" extra is missing or empty, and is then shown as ¥0.0.
     */
    private double balance = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onMessageEvent hear binding results while the page is open;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initTitle("申请提现");

        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty below treats
        // that the same as an empty string.
        money = getIntent().getStringExtra("money");

        if (!TextUtils.isEmpty(money)) {
            // A non-numeric extra makes Double.valueOf throw a NumberFormatException.
            balance = Double.valueOf(money);
        }
        // The double is concatenated as-is, so an extra of "12.5" shows ¥12.5.
        mTvCanWith.setText("该卡本次最多可提现¥" + balance);
        getCountInfo();
    }

    /**
     * 获取提现详情
     */
    private void getWithDraw() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_DRAWWITH_DETAIL)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String info, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if ("1".equals(JSONUtils.getNoteJson(info, "alipay"))) {
                            isBandZFB = true;
                        }
                        if ("1".equals(JSONUtils.getNoteJson(info, "wechat"))) {
                            isBandWX = true;
                        }
                        if (!isBandZFB && !isBandWX) {
                            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext,
                                    24,
                                    new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                                        @Override
                                        public void doWork() {
                                            intent = new Intent(mContext, BandWithdrawAccountActivity.class);
                                            intent.putExtra("isBandWx", isBandWX);
                                            intent.putExtra("isBandAli", isBandZFB);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void doBack() {
                                            finish();
                                        }
                                    });
                        }
                        setShow();
                    }

                    @Override
                    public void onError(int code, String msg) {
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

    /**
     * 获取提现账户绑定信息
     */
    private void getCountInfo() {
        // Asks which withdrawal accounts are bound, with "type" fixed to "0".
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_BAND_WITHDRAW_ACCOUNT);
        builder.addParam("type", "0");
        builder.post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String info, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e("zhefu_getAliCount", info);
                        AccountBandInfoBean accountBandInfoBean = JSONUtils.jsonString2Bean(info, AccountBandInfoBean.class);
                        // A flag is set only when is_bind equals 1; any other value leaves the
                        // earlier state unchanged.
                        if (accountBandInfoBean.getAlipay().getIs_bind() == 1) {
                            isBandZFB = true;
                        }
                        if (accountBandInfoBean.getWechat().getIs_bind() == 1) {
                            isBandWX = true;
                        }
                        // With nothing bound, withdrawing is impossible. The dialog's confirm
                        // action opens the binding screen, and its back action closes this page.
                        if (!isBandZFB && !isBandWX) {
                            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext,
                                    24,
                                    new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                                        @Override
                                        public void doWork() {
                                            // Both flags are false on this path, so the binding
                                            // screen is told that neither account is bound yet.
                                            intent = new Intent(mContext, BandWithdrawAccountActivity.class);
                                            intent.putExtra("isBandWx", isBandWX);
                                            intent.putExtra("isBandAli", isBandZFB);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void doBack() {
                                            finish();
                                        }
                                    });
                        }
                        // Runs even while the dialog is showing, and only ever makes rows visible.
                        // Rows for unbound accounts keep the visibility the layout gives them.
                        setShow();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On network failure the flags keep their values, so no new rows appear.
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });

    }

    /**
     * Reveals each bound account's row and its matching view; it never hides anything, so calling
     * it again is harmless.
     */
    private void setShow() {
        if (isBandZFB) {
            //支付宝
            mLlytZfb.setVisibility(View.VISIBLE);
            mViewZfb.setVisibility(View.VISIBLE);
        }
        if (isBandWX) {
            //微信
            mLlytWx.setVisibility(View.VISIBLE);
            mViewWx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        tvRight = findViewById(R.id.tv_right_text);
        tvRight.setText("绑定提现账户");
        tvRight.setVisibility(View.VISIBLE);
        // The title-bar action opens the binding screen at any time and passes the current flags.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, BandWithdrawAccountActivity.class);
                intent.putExtra("isBandWx", isBandWX);
                intent.putExtra("isBandAli", isBandZFB);
                startActivity(intent);
            }
        });
        mEdtMoney.addTextChangedListener(new MyWatcher(5, 0));
    }

    @OnClick({R.id.tv_withdraw_all, R.id.llyt_wx,
            R.id.llyt_zfb, R.id.btn_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_all:
                //全部提现
                if (balance > 0) {
                    mEdtMoney.setText("" + (int) balance);
                } else {
                    toast("余额不足");
                }
                break;
            case R.id.llyt_wx:
                // Selecting a method swaps the two check icons, so only the chosen method looks
                // selected.
                withDrawType = 1;
                mIvCheckWx.setImageResource(R.mipmap.icon_xuan_ok);
                mIvCheckZfb.setImageResource(R.mipmap.icon_choose_wu);
                break;
            case R.id.llyt_zfb:
                withDrawType = 2;
                mIvCheckZfb.setImageResource(R.mipmap.icon_xuan_ok);
                mIvCheckWx.setImageResource(R.mipmap.icon_choose_wu);
                break;
            case R.id.btn_subit:
                // Checks run in order: first a method must be chosen, then the amount must be
                // non-empty. The request is sent only when isFastDoubleClick returns false.
                if (withDrawType == 0) {
                    toast("请选择提现方式");
                    return;
                }
                if (TextUtils.isEmpty(mEdtMoney.getText().toString())) {
                    toast("请输入提现金额");
                    return;
                }
                if (!CommonUtil.isFastDoubleClick()) {
                    withDraw();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交提现申请
     */
    private void withDraw() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_APPLY_WITHDRAW)
                .addParam("money", mEdtMoney.getText().toString())
                .addParam("type", withDrawType)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String info, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // On success the page opens the review screen, broadcasts
                        // User_With_Draw_Apply so that subscribers elsewhere can refresh, and then
                        // closes itself.
                        intent = new Intent(mContext, CheckingActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new MessageEvent(Const.User_With_Draw_Apply));
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in onCreate, so a destroyed page no longer
        // receives events.
        intent = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses EventBus's default posting thread mode, so the view changes run on whichever thread
     * posts the event. Only the two binding event types are handled, and any other type, including
     * this page's own withdrawal event, is ignored.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == Const.Band_ZFB) {
            isBandZFB = true;
            mLlytZfb.setVisibility(View.VISIBLE);
            mViewZfb.setVisibility(View.VISIBLE);
        }
        if (messageEvent.type == Const.Band_Wx) {
            isBandWX = true;
            mLlytWx.setVisibility(View.VISIBLE);
            mViewWx.setVisibility(View.VISIBLE);
        }
    }
}
