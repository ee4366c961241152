/*
 * Builds the message center: unread badges per category, the newest system and order message, an
 * entry to online customer service, and a paged announcement list. The announcement list loads in
 * initData and through pull-to-refresh and load-more, which share pageIndex with its callbacks.
 * The counts and newest messages are requested again in onResume, so they are current whenever the
 * screen returns to the front. Category rows open the matching message list screens, and showNum
 * fills each badge and decides whether it is shown.
 */
package com.ixvera.locallife.ui.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.Bean.SystemBean;
import com.ixvera.locallife.ui.adapter.SystemMessageAdapter;
import com.ixvera.locallife.ui.home.msgnew.OrderMsgListActivity;
import com.ixvera.locallife.ui.home.msgnew.ScoreMsgListActivity;
import com.ixvera.locallife.ui.home.msgnew.SystemMsgListActivity;
import com.ixvera.locallife.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 *@描述        消息中心：未读数、系统通知和订单消息的最新一条、在线客服、公告列表
 */
public class HomeMessageActivity extends BaseActivity {

    @BindView(R.id.sbv)
    StatusBarHeightView mSbv;
    /**
     * Unread count shown inside mFrameTop; when the count is zero the frame is hidden, not this
     * text.
     */
    @BindView(R.id.tv_system_num)
    TextView mTvSystemNum;
    @BindView(R.id.frame_top)
    FrameLayout mFrameTop;
    @BindView(R.id.tv_system_title)
    TextView mTvSystemTitle;
    @BindView(R.id.tv_system_date)
    TextView mTvSystemDate;
    @BindView(R.id.linear_message_system)
    LinearLayout mLinearMessageSystem;
    /**
     * Same role as mTvSystemNum, for orders, inside mFrameOrder.
     */
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.frame_order)
    FrameLayout mFrameOrder;
    @BindView(R.id.tv_order_title)
    TextView mTvOrderTitle;
    @BindView(R.id.tv_order_date)
    TextView mTvOrderDate;
    @BindView(R.id.linear_message_order)
    LinearLayout mLinearMessageOrder;
    @BindView(R.id.linear_message_service)
    LinearLayout mLinearMessageService;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Rows for earnings, system and order messages; the tv_msg_* views beside them hold the unread
     * counts from getMsgCount.
     */
    @BindView(R.id.ll_msg_money)
    LinearLayout llMsgMoney;
    @BindView(R.id.tv_msg_money)
    TextView tvMsgMoney;
    @BindView(R.id.ll_msg_sys)
    LinearLayout llMsgSys;
    @BindView(R.id.tv_msg_sys)
    TextView tvMsgSys;
    @BindView(R.id.ll_msg_order)
    LinearLayout llMsgOrder;
    @BindView(R.id.tv_msg_order)
    TextView tvMsgOrder;
    @BindView(R.id.rec_list)
    RecyclerView recList;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_collect_show)
    TextView tvCollectShow;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private SystemMessageAdapter systemMessageAdapter;
    /**
     * One-based page of the announcement list, shared by the refresh, load-more and response
     * callbacks.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_message;
    }

    @Override
    protected void initData() {
        initTitle("消息中心");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // Pull-to-refresh restarts at page 1, which tells the response handler to replace the list
        // rather than append.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            getSystemMessage();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; the error callbacks roll it back.
            pageIndex++;
            getSystemMessage();
        });
        recList.setLayoutManager(new LinearLayoutManager(mContext));
        systemMessageAdapter = new SystemMessageAdapter(R.layout.adapter_system_message, new ArrayList<>(), item -> {
            // Marks the item read locally so its unread state updates before the detail opens.
            item.setIs_read("1");
            systemMessageAdapter.notifyDataSetChanged();
            // The id is turned into a string because it travels as a string extra.
            goDetail(item.getId() + "");
        });
        recList.setAdapter(systemMessageAdapter);
        getSystemMessage();

        // 点击新消息弹窗进来时直接打开那条消息
        int msgId = getIntent().getIntExtra("msg_id", 0);
        // A missing msg_id extra reads as 0, so 0 means there is no message to open directly.
        if (msgId != 0) {
            goDetail(msgId + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are asynchronous and fill different views, so the order in which they
        // return does not matter.
        getMsgCount();
        getMsgTotal();
    }

    private void goDetail(String id) {
        Intent intent = new Intent(mContext, SystemMessageDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @OnClick({R.id.linear_message_system, R.id.linear_message_order, R.id.linear_message_service,
            R.id.ll_msg_money, R.id.ll_msg_sys, R.id.ll_msg_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_msg_money:
                startActivity(ScoreMsgListActivity.class);
                break;
            case R.id.ll_msg_sys:
            // The top summary row and the category row both open the same system message list.
            case R.id.linear_message_system:
                startActivity(SystemMsgListActivity.class);
                break;
            case R.id.ll_msg_order:
            case R.id.linear_message_order:
                startActivity(OrderMsgListActivity.class);
                break;
            case R.id.linear_message_service:
                // Opens the customer service chat at once when the chat client already has a
                // session. Otherwise it first logs in with the stored user id and opens the chat
                // only on success.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    Intent intent = new IntentBuilder(mContext).setServiceIMNumber(Const.hXIMServceId).build();
                    startActivity(intent);
                } else {
                    // 登录环信再进行咨询
                    ChatClient.getInstance().login(MyApplication.mPreferenceProvider.getUId(), "123456", new Callback() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new IntentBuilder(mContext).setServiceIMNumber(Const.hXIMServceId).build();
                            startActivity(intent);
                        }

                        // Login errors and progress are ignored, so a failed login leaves this
                        // screen as it was.
                        @Override
                        public void onError(int code, String error) {

                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * 收益、系统、订单的未读数，为 0 时不显示
     */
    private void getMsgCount() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_HOME_MSG_COUNT)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The three keys map to the earnings, system and order rows. No badge view
                        // is passed, so the number text itself is hidden when the count is zero.
                        showNum(tvMsgMoney, JSONUtils.getNoteJson(data, "profit"), null);
                        showNum(tvMsgSys, JSONUtils.getNoteJson(data, "system"), null);
                        showNum(tvMsgOrder, JSONUtils.getNoteJson(data, "order"), null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Failures here are only logged, and the badges keep their previous state.
                        Log.e("zhefu_getMsgCount", "onError = " + msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("zhefu_getMsgCount", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 最新一条系统通知和订单消息及其未读数
     */
    private void getMsgTotal() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_MESSAGE_TOTAL)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Each section is a nested JSON object with title, create_time and num.
                        String system = JSONUtils.getNoteJson(data, "system");
                        String order = JSONUtils.getNoteJson(data, "order");
                        showNewest(system, mTvSystemTitle, mTvSystemDate, mTvSystemNum, mFrameTop);
                        showNewest(order, mTvOrderTitle, mTvOrderDate, mTvOrderNum, mFrameOrder);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("zhefu_getMsgTotal", "onError = " + msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("zhefu_getMsgTotal", String.valueOf(e.getMessage()));
                    }
                });
    }

    private void showNewest(String json, TextView tvTitle, TextView tvDate, TextView tvNum, FrameLayout frame) {
        String title = JSONUtils.getNoteJson(json, "title");
        // An empty title means that category has no message, so a placeholder text is shown.
        tvTitle.setText(StringUtils.isEmpty(title) ? "暂无消息" : title);
        tvDate.setText(JSONUtils.getNoteJson(json, "create_time"));
        showNum(tvNum, JSONUtils.getNoteJson(json, "num"), frame);
    }

    private void showNum(TextView tvNum, String num, View badge) {
        // An empty value counts as 0. For example, "3" shows the badge with 3, while "" or "0"
        // hides it.
        int count = StringUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
        // When a badge container is passed, such as mFrameTop, it is shown or hidden instead of
        // the text view.
        tvNum.setText(num);
        (badge == null ? tvNum : badge).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 公告列表
     */
    private void getSystemMessage() {
        // Uses a fixed page size of 10 and the current pageIndex.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_SYSTEM_MESSAGE)
                .addParam("page", pageIndex)
                .addParam("page_size", 10)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Both indicators are closed because either may have started this request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        List<SystemBean> list = JSONUtils.jsonString2Beans(data, SystemBean.class);
                        if (pageIndex == 1) {
                            // On page 1, an empty or missing list swaps the list for the no-data
                            // view. Otherwise setNewData replaces whatever earlier pages had
                            // added.
                            if (list == null || list.size() == 0) {
                                llytNoData.setVisibility(View.VISIBLE);
                                recList.setVisibility(View.GONE);
                            } else {
                                llytNoData.setVisibility(View.GONE);
                                recList.setVisibility(View.VISIBLE);
                                systemMessageAdapter.setNewData(list);
                            }
                        } else if (list != null) {
                            // Later pages append; an empty page adds nothing and leaves load-more
                            // enabled.
                            systemMessageAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Undoes the load-more increment so the same page is requested again next
                        // time; page 1 stays 1.
                        if (pageIndex > 1) pageIndex--;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (pageIndex > 1) pageIndex--;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
