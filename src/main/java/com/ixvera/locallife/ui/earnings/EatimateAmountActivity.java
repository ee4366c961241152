/*
 * Runs the earnings screen, which shows balance and totals, today's and yesterday's figures, and a
 * background chosen by VIP level. initData starts a totals request and a VIP request, each showing
 * a loading dialog. onResume re-reads the identity verification state, which decides whether the
 * withdraw entry opens the withdraw screen or a prompt to verify. The totals response stores the
 * balance in withDrawMoney, which is passed on to the withdraw screen. An EventBus message of the
 * withdraw-apply type reloads the totals. Registration happens in onCreate and is undone in
 * onDestroy.
 */
package com.ixvera.locallife.ui.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.IdentifyStateBean;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.bean.VipInfoBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.popu.PopuCommonDialogUtils;
import com.ixvera.locallife.ui.person.IdentyfiPicActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.locallife.widge.StatusBarHeightView;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收益
 */
public class EatimateAmountActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.right_detail)
    TextView mRightDetail;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_current_withdraw)
    TextView mTvCurrentWithdraw;
    @BindView(R.id.tv_accumulative)
    TextView mTvAccumulative;
    @BindView(R.id.llyt_to_withdraw)
    LinearLayout mLlytToWithdraw;
    @BindView(R.id.tv_have_withdraw)
    TextView mTvHaveWithdraw;
    @BindView(R.id.tv_no_settlement)
    TextView mTvNoSettlement;
    @BindView(R.id.tv_today_accumulative)
    TextView mTvTodayAccumulative;
    @BindView(R.id.tv_yesterday_accumulative)
    TextView mTvYesterdayAccumulative;
    @BindView(R.id.llyt_today_report)
    LinearLayout mLlytTodayReport;
    @BindView(R.id.tv_today_order_award)
    TextView mTvTodayOrderAward;
    @BindView(R.id.tv_today_order_brokerage)
    TextView mTvTodayOrderBrokerage;
    @BindView(R.id.llyt_yesterday)
    LinearLayout mLlytYesterday;
    @BindView(R.id.tv_yesterday_order_award)
    TextView mTvYesterdayOrderAward;
    @BindView(R.id.tv_yesterday_order_brokerage)
    TextView mTvYesterdayOrderBrokerage;
    @BindView(R.id.tv_rule_withdraw)
    TextView mTvRuleWithdraw;
    @BindView(R.id.tv_spend_score)
    TextView tvSpendScore;
    @BindView(R.id.ll_vip_img)
    LinearLayout llVipImg;
    @BindView(R.id.tv_detailed_more)
    TextView tvDetailedMore;
    @BindView(R.id.tv_detailed_more_yesterday)
    TextView tvDetailedMoreYesterday;
    /**
     * A single Intent field is reused by several click branches and set to null in onDestroy.
     */
    private Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eatimate_amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy. The @Subscribe method
        // onMessageEvent must stay public for EventBus to deliver events to it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        StatusBarUtils.setGradientColor(mContext, mSbvTop);
        // Both loads run at the same time and each shows the loading dialog because the flag is
        // true; neither waits for the other.
        getAccount(true, false);
        getDataNew(true, false);

    }

    /**
     * Shows the loading dialog only when the caller asks for it, so that silent refreshes can pass
     * false.
     */
    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the identity upload screen picks up a changed
        // verification status.
        getIdentifyState();
    }

    /**
     * Only isDialogShow decides anything here: the dialog is dismissed only when the matching
     * setDialogShow call showed it.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
    }

    /**
     * Stays null until an identity response parses; the withdraw click ignores taps until then.
     */
    private IdentifyStateBean stateBean;

    /**
     * Holds the balance string from the latest totals response and is sent as "money" to
     * ApplyWithdrawActivity. It is empty if no totals response has arrived yet.
     */
    private String withDrawMoney = "";

    private void getAccount(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_ACCOUNT_EARN_TOTAL)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // Any exception from parsing or setting text is only printed. The views filled
                // before the exception keep their new values, and the rest keep their old ones.
                try {
                    // Dismissing comes first so that the loading dialog still closes if a later
                    // line throws.
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    mTvCurrentWithdraw.setText(JSONUtils.getNoteJson(result, "balance"));
                    withDrawMoney = JSONUtils.getNoteJson(result, "balance");
                    mTvAccumulative.setText(JSONUtils.getNoteJson(result, "sureIntegral"));

                    mTvHaveWithdraw.setText(JSONUtils.getNoteJson(result, "withdrawMoney"));

                    mTvNoSettlement.setText(JSONUtils.getNoteJson(result, "futureIntegral"));

                    tvSpendScore.setText(JSONUtils.getNoteJson(result, "lock_integral"));

                    String today = JSONUtils.getNoteJson(result, "today");
                    // If "today" is missing or empty, the three today views keep whatever text
                    // they had before.
                    if (!TextUtils.isEmpty(today)) {

                        mTvTodayAccumulative.setText(JSONUtils.getNoteJson(today, "sure_amount"));
                        mTvTodayOrderAward.setText(JSONUtils.getNoteJson(today, "future_reward"));
                        mTvTodayOrderBrokerage.setText(JSONUtils.getNoteJson(today, "future_commission"));

                    }

                    String yesterday = JSONUtils.getNoteJson(result, "yesterday");
                    if (!TextUtils.isEmpty(yesterday)) {

                        mTvYesterdayAccumulative.setText(JSONUtils.getNoteJson(yesterday, "sure_amount"));
                        mTvYesterdayOrderAward.setText(JSONUtils.getNoteJson(yesterday, "future_reward"));
                        mTvYesterdayOrderBrokerage.setText(JSONUtils.getNoteJson(yesterday, "future_commission"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    private void getDataNew(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.VIP_HOME)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                setDialogDismiss(isDialogShow, isRefresh, false);
                Log.e("zhefu_vip", result);
                // This parse is not wrapped in a try, unlike the totals and identity callbacks.
                VipInfoBean vipInfoBean = JSONUtils.jsonString2Bean(result, VipInfoBean.class);
                int level = vipInfoBean.getUser_level();

                // Level 1 maps to the white background, 2 to gold, and 3 and 4 share the king
                // background. Any other level leaves the current background unchanged.
                switch (level) {
                    case 1:
                        llVipImg.setBackgroundResource(R.mipmap.bg_earn_white);
                        break;
                    case 2:
                        llVipImg.setBackgroundResource(R.mipmap.bg_earn_gold);
                        break;
                    case 3:
                    case 4:
                        llVipImg.setBackgroundResource(R.mipmap.bg_earn_king);
                        break;
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);

                setDialogDismiss(isDialogShow, isRefresh, true);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    @OnClick({R.id.rl_back,
            R.id.right_detail,
            R.id.llyt_to_withdraw,
            R.id.tv_rule_withdraw,
            R.id.llyt_today_report,
            R.id.llyt_yesterday,
            R.id.tv_detailed_more,
            R.id.tv_detailed_more_yesterday,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_rule_withdraw:

                intent = new Intent(mContext, AboutWebActivity.class);
                intent.putExtra("title", "提现规则");

                startActivity(intent);
                break;
            case R.id.llyt_to_withdraw:
                // identity state not loaded yet
                if (stateBean == null) {
                    return;
                }
                // Only status 2 lets the user withdraw. Any other status opens common dialog type
                // 28, where confirming starts the identity upload screen and going back does
                // nothing.
                if (stateBean.getStatus() != 2) {
                    PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 28, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                        @Override
                        public void doWork() {
                            Intent intent = new Intent(EatimateAmountActivity.this, IdentyfiPicActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void doBack() {

                        }
                    });
                    return;
                }

                // Passes the balance string from the last totals response, which may still be
                // empty.
                intent = new Intent(this, ApplyWithdrawActivity.class);
                intent.putExtra("money", withDrawMoney);
                startActivity(intent);

                break;
            case R.id.right_detail:
                intent = new Intent(this, IntegralDetailActivity.class);
                startActivity(intent);
                break;
            // Both labels open the same detail screen, which always starts on the current day
            // whichever label was tapped.
            case R.id.tv_detailed_more:
            case R.id.tv_detailed_more_yesterday:
                startActivity(DetailedMoreActivity.class);
                break;
        }
    }

    /**
     * Posts without a loading dialog and stores the parsed result in stateBean. An error dismisses
     * loading and shows a toast; a network failure only dismisses loading.
     */
    private void getIdentifyState() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.IDENTIFY_STATE)
                .post()
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                Log.e("zhefu_getIdentifyState", "result = " + result + " msg = " + msg);
                try {
                    // If parsing throws, the exception is logged and stateBean keeps its previous
                    // value.
                    stateBean = JSONUtils.jsonString2Bean(result, IdentifyStateBean.class);
                } catch (Exception e) {
                    Log.e("zhefu_getIdentifyState", "Exception = " + e.toString());
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        intent = null;
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only the withdraw-apply event reloads the totals, with loading shown, so withDrawMoney
        // reflects the balance after an application.
        if (event.type == Const.User_With_Draw_Apply) {
            getAccount(true, false);
        }
    }


}
