/*
 * Shows the user's earnings messages as a paged, pull-to-refresh list and marks a message read
 * when it is tapped. initData connects the refresh layout's refresh and load-more callbacks to
 * getMsgList through the shared pageIndex counter. The response handler uses that counter to
 * choose between replacing the list on page 1 and appending on later pages. A tap on an unread
 * item updates that row, posts a read event on the default EventBus and always reports the id
 * through markMsgRead. Unlike the order screen, a tap opens no other screen.
 */
package com.ixvera.locallife.ui.home.msgnew;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.bean.SystemMsgBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.MsgNewAdapter;
import com.ixvera.locallife.widge.StatusBarHeightView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ScoreMsgListActivity extends BaseActivity {


    /**
     * Filled by ButterKnife from the layout; each id must exist with a matching view type, or
     * binding fails.
     */
    @BindView(R.id.sbv)
    StatusBarHeightView sbv;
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
    /**
     * One-based page number sent as "page". Refresh resets it to 1; load-more increments it before
     * requesting, so it names the page in flight, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Created once in initData and kept so the network callbacks and the click handler act on the
     * same adapter.
     */
    private MsgNewAdapter msgNewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through ScoreMsgListActivity_ViewBinding, which searches the
        // window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Shares this layout with OrderMsgListActivity.
        return R.layout.activity_score_list_new;
    }


    @Override
    protected void initData() {
        initTitle("收益消息");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // Both gestures end up in getMsgList; only how they set pageIndex differs.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getMsgList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getMsgList();
            }
        });
        recList.setLayoutManager(new LinearLayoutManager(mContext));
        msgNewAdapter = new MsgNewAdapter();
        // The position comes from the adapter, so the item is read back with getItem. Only unread
        // items (is_read 0) change: the flag becomes 1 and only that row is redrawn. Every message
        // type is reported to the server, and already-read items do nothing on a tap.
        msgNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SystemMsgBean item = msgNewAdapter.getItem(position);
                if (item.getIs_read() == 0) {
                    item.setIs_read(1);
                    msgNewAdapter.notifyItemChanged(position);
                    EventBus.getDefault().post(new MessageEvent(Const.isReadMessage));
                    markMsgRead(item.getId() + "");
                }
            }
        });
        recList.setAdapter(msgNewAdapter);
        // Initial load at page 1, which replaces the list.
        getMsgList();
    }

    private void getMsgList() {
        // Asks for one page of ten earnings messages, both read and unread, as a POST. For
        // example, page 2 covers rows 11 to 20.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_HOME_MSG_LIST)
                .addParam("type", "profit")
                .addParam("page", pageIndex)
                .addParam("page_size", 10)
                .addParam("read", "all")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e("zhefu_getMsgList", data);
                // Both indicators are stopped because the same callback answers both refresh and
                // load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                List<SystemMsgBean> msgBeans = JSONUtils.jsonString2Beans(data, SystemMsgBean.class);
                // On page 1, a null or empty result shows the empty panel and hides the list but
                // leaves old adapter rows in place. A non-empty result replaces them. Later
                // non-null pages are appended, and an empty later page leaves pageIndex where it
                // is.
                if (pageIndex == 1) {
                    if (msgBeans == null || msgBeans.size() == 0) {
                        llytNoData.setVisibility(View.VISIBLE);
                        recList.setVisibility(View.GONE);
                    } else {
                        llytNoData.setVisibility(View.GONE);
                        recList.setVisibility(View.VISIBLE);
                        msgNewAdapter.setNewData(msgBeans);
                    }
                } else if (msgBeans != null) {
                    msgNewAdapter.addData(msgBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only stop the indicators, step a failed later page back and log; the
                // displayed list is left as is.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // For example, if load-more moved pageIndex to 4 and failed, it goes back to 3, so
                // the next load-more retries page 4.
                if (pageIndex > 1) pageIndex--;
                Log.e("zhefu_getMsgList", "onError = " + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (pageIndex > 1) pageIndex--;
                Log.e("zhefu_getMsgList", String.valueOf(e.getMessage()));
            }
        });
    }

    private void markMsgRead(String ids) {
        // Reports one id as "ids" and only logs the outcome. The local read flag stays set even if
        // the server call fails.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MARK_MSG_READ).addParam("ids", ids).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e("zhefu_markMsgRead", data);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("zhefu_markMsgRead", "onError code = " + code + " msg = " + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("zhefu_markMsgRead", "onFailure IOException " + e.toString());
            }
        });
    }
}
