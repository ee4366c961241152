/*
 * Shows the user's order messages as a paged, pull-to-refresh list and opens an order's detail
 * screen when a message is tapped. initData wires the refresh layout's refresh and load-more
 * callbacks to getMsgList. Those callbacks share the pageIndex counter with getMsgList: refresh
 * sets it to 1 and load-more raises it before the request, so the response handler can read it
 * back to decide between replacing and appending rows. Tapping an unread message marks it read
 * locally, posts a read event on the default EventBus and, for non-zero types, reports it through
 * markMsgRead. onCreate fills the view fields through the generated
 * OrderMsgListActivity_ViewBinding.
 */
package com.ixvera.locallife.ui.home.msgnew;

import android.content.Intent;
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
import com.ixvera.locallife.ui.adapter.OrderMessageNewAdapter;
import com.ixvera.locallife.ui.order.MineOrderDetailActivity;
import com.ixvera.locallife.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrderMsgListActivity extends BaseActivity {


    /**
     * Filled by ButterKnife from the layout; each id must exist in activity_score_list_new with a
     * matching view type, or binding fails.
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
     * One-based page number sent as "page". Pull-to-refresh resets it to 1; load-more increments
     * it before the request, so it always names the page being fetched, and a failed load-more
     * steps it back.
     */
    private int pageIndex = 1;
    /**
     * Created once in initData and kept in a field so the network callbacks can replace or append
     * rows and the click handler can redraw them.
     */
    private OrderMessageNewAdapter msgNewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through the generated binding class, which searches the
        // window's decor view; until this call the view fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // The same layout as ScoreMsgListActivity, so both screens bind the same set of views.
        return R.layout.activity_score_list_new;
    }


    @Override
    protected void initData() {
        initTitle("订单消息");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // Refresh and load-more both call getMsgList; only the page counter differs between them.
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
        msgNewAdapter = new OrderMessageNewAdapter();
        // Only an unread message (is_read 0) changes state. It is flipped to 1 in place, the whole
        // list is redrawn, and a read event goes to other EventBus subscribers. The detail screen
        // opens on every tap, whether the message was read or not.
        msgNewAdapter.setListener(new OrderMessageNewAdapter.OrderMessageAdapterListener() {
            @Override
            public void itemClick(SystemMsgBean itemBean) {
                if (itemBean.getIs_read() == 0) {
                    itemBean.setIs_read(1);
                    msgNewAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new MessageEvent(Const.isReadMessage));
                    // messages of type 0 are not reported to the server as read
                    if (itemBean.getType() != 0) {
                        markMsgRead(itemBean.getId() + "");
                    }
                }

                // The order number, not the message id, is passed as the "id" extra to the order
                // detail screen.
                Intent goDetail = new Intent(mContext, MineOrderDetailActivity.class);
                goDetail.putExtra("id", itemBean.getOrder_sn());
                mContext.startActivity(goDetail);
            }
        });
        recList.setAdapter(msgNewAdapter);
        // First load; pageIndex is still 1 here, so the response replaces the list.
        getMsgList();
    }

    private void getMsgList() {
        // Requests one page of ten order messages, both read and unread, as a POST. For example,
        // after a refresh and two load-mores, page is 3, so rows 21 to 30 are requested.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_HOME_MSG_LIST)
                .addParam("type", "order")
                .addParam("page", pageIndex)
                .addParam("page_size", 10)
                .addParam("read", "all")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e("zhefu_getMsgList", data);
                // The same callback serves both refresh and load-more, so both indicators are
                // stopped whichever gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                List<SystemMsgBean> msgBeans = JSONUtils.jsonString2Beans(data, SystemMsgBean.class);
                // Page 1 replaces the list, or shows the empty panel when nothing came back. In
                // the empty case the adapter keeps its old rows and they are only hidden. Later
                // pages append. An empty later page appends nothing and leaves pageIndex advanced.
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
                // On failure the indicators stop and the error is logged; the list keeps what it
                // already shows, and a failed later page is asked for again next time.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // For example, a load-more that moved pageIndex from 2 to 3 and failed sets it
                // back to 2, so the next load-more requests page 3 again. A failed refresh stays
                // at 1.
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
        // Sends the single id as the "ids" parameter. Results are only logged, and the read flag
        // set by the click is not undone if the call fails.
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
