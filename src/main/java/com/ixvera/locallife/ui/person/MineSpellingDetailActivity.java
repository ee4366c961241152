/*
 * Shows one group-buy order. initData binds a five-column member grid to userList, starts a
 * countdown from the intent's end time when the order is in progress, then posts the order number
 * to MINE_RECORD_DETAIL. On success setDetail fills the goods row, the status text and the member
 * list. The adapter holds the same userList, so updates go through clear/addAll plus
 * notifyDataSetChanged rather than a new list. The timer is kept in a field only so onDestroy can
 * cancel it.
 */
package com.ixvera.locallife.ui.person;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.SpellingDetailBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.MineSpellingPeopleAdapter;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 *@描述        拼团详情（"orderId" 订单号，"status" 拼团状态，"end_time" 结束时间）：商品、成员（团长在前）、剩余名额，进行中时倒计时
 */
public class MineSpellingDetailActivity extends BaseActivity {

    /**
     * Passed once to the adapter in initData; setDetail changes it in place so the grid keeps
     * showing its contents.
     */
    private final List<SpellingDetailBean.SpellingUserBean> userList = new ArrayList<>();
    private MineSpellingPeopleAdapter adapter;
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_spelling_detail;
    }

    @Override
    protected void initData() {
        initTitle("拼团详情");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        RecyclerView rvPeople = findViewById(R.id.rv_people);
        rvPeople.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter = new MineSpellingPeopleAdapter(R.layout.item_spelling_people, userList);
        rvPeople.setAdapter(adapter);
        String endTime = getIntent().getStringExtra("end_time");
        // The countdown starts only for status "1" with an end time present, and runs for end
        // minus now, e.g. an end 10 000 ms ahead gives a 10 s countdown. If end_time cannot be
        // parsed, StringToLong returns 0, so the difference is negative and startTimer clamps it
        // to zero.
        if ("1".equals(getIntent().getStringExtra("status")) && endTime != null) {
            startTimer(DateUtils.StringToLong(endTime) - System.currentTimeMillis());
        }
        getDetail(getIntent().getStringExtra("orderId"));
    }

    private void startTimer(long millis) {
        TextView tvTime = findViewById(R.id.tv_spelling_time);
        // Negative durations become 0, so an end time already passed goes straight to onFinish and
        // the ended text. Ticks arrive about once per second.
        timer = new CountDownTimer(Math.max(0, millis), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours can pass 24, e.g. 90 061 000 ms is 90 061 s and shows "25:01:01".
                tvTime.setText("剩余时间 " + CommonUtil.getTimeString(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvTime.setText("拼团已结束");
            }
        };
        timer.start();
    }

    /**
     * The argument is the intent's "orderId", sent as order_sn. All three callbacks dismiss the
     * loading dialog first, so it never stays up after a reply or a failure.
     */
    private void getDetail(String orderSn) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_RECORD_DETAIL)
                .addParam("order_sn", orderSn)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        SpellingDetailBean bean = JSONUtils.jsonString2Bean(result, SpellingDetailBean.class);
                        // When parsing yields null, the page keeps its layout defaults and shows
                        // no message.
                        if (bean != null) {
                            setDetail(bean);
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
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void setDetail(SpellingDetailBean bean) {
        ImageUtils.getPic(CommonUtil.getUrl(bean.getGoods_thumb()), (ImageView) findViewById(R.id.iv_goods), mContext);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(bean.getGoods_name());
        ((TextView) findViewById(R.id.tv_goods_price)).setText(bean.getGroup_num() + "人团 ¥" + bean.getShop_price());
        String status;
        // g_status is turned into a string whatever its type. Any value other than 0, 1 or 2 shows
        // the failure text, and that includes a null boxed value, which becomes "null".
        switch (String.valueOf(bean.getG_status())) {
            case "0":
                status = "未开团";
                break;
            case "1":
                // Uses the server's remaining count as given, e.g. surplus 2 gives "还差2人成团".
                status = "还差" + bean.getSurplus_num() + "人成团";
                break;
            case "2":
                status = "拼团成功";
                break;
            default:
                status = "拼团失败";
                break;
        }
        ((TextView) findViewById(R.id.tv_spelling_status)).setText(status);
        // Clearing first makes a repeated call replace the members instead of appending them. A
        // null member list leaves the grid empty.
        userList.clear();
        if (bean.getUser_list() != null) {
            userList.addAll(bean.getUser_list());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // timer stays null when no countdown was started. Cancelling it stops ticks from updating
        // the view after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
