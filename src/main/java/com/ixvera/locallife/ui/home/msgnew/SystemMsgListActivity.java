/*
 * Shows a paged list of system messages, loaded 10 per request, with pull-to-refresh and load-more
 * on a SmartRefreshLayout. The refresh and load-more listeners set the shared pageIndex and call
 * getMsgList. Its callback either replaces the adapter data or appends to it, depending on that
 * index, and on page 1 shows either the no-data layout or the list. Tapping an unread item flips
 * its read flag locally, redraws that row and posts a read event on EventBus. Non-zero types are
 * also reported read to the server via markMsgRead, while type 0 opens the detail activity with
 * the item id.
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
import com.ixvera.locallife.ui.adapter.MsgNewAdapter;
import com.ixvera.locallife.ui.home.SystemMessageDetailsActivity;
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

/*
 *@描述        系统消息
 */
public class SystemMsgListActivity extends BaseActivity {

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

    /**
     * Shown instead of recList when the first page comes back null or empty; each branch that sets
     * one of the two visibilities also sets the other.
     */
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    /**
     * Its listeners drive paging; every response or failure finishes both the refresh and the
     * load-more animation, whichever one started the request.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData; getMsgList replaces or extends its data, and the click handler changes
     * items in place.
     */
    private MsgNewAdapter msgNewAdapter;

    /**
     * Pages are 1-based. Page 1 replaces the adapter data and any higher page is appended to it; a
     * failed load-more steps the page back.
     */
    private int pageIndex = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_list_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; they stay null until this call,
        // so view access must come after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initTitle("系统消息");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext,true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next response replace the list instead of appending to
                // it.
                pageIndex = 1;
                getMsgList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; a failed request steps it back, e.g. 2 becomes
                // 1, so the next load-more asks for page 2 again.
                pageIndex++;
                getMsgList();
            }
        });

        recList.setLayoutManager(new LinearLayoutManager(mContext));
        msgNewAdapter = new MsgNewAdapter();
        msgNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SystemMsgBean item = msgNewAdapter.getItem(position);
                // Only unread items (is_read 0) are updated, so a second tap on the same row posts
                // no further event or server call.
                if (item.getIs_read() == 0) {
                    item.setIs_read(1);
                    // Redraws just this row so its read state shows without rebinding the whole
                    // list.
                    msgNewAdapter.notifyItemChanged(position);
                    // Posted before any server call, so subscribers see the read event whatever
                    // the server later answers.
                    EventBus.getDefault().post(new MessageEvent(Const.isReadMessage));
                    // type 0 messages are opened in the detail page instead of being marked here
                    if (item.getType() != 0)
                        markMsgRead(item.getId() + "");
                }
                // Checked separately from the unread branch, so type 0 messages open the detail
                // page on every tap.
                if (item.getType() == 0) {
                    Intent intent = new Intent(mContext, SystemMessageDetailsActivity.class);
                    intent.putExtra("id", item.getId() + "");
                    startActivity(intent);
                }
            }
        });

        recList.setAdapter(msgNewAdapter);

        getMsgList();
    }

    /**
     * 获取系统消息列表
     */
    private void getMsgList() {

        // Asks for messages of type system, read and unread alike, 10 per page at the current
        // pageIndex.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_HOME_MSG_LIST)
                .addParam("type", "system")
                .addParam("page", pageIndex)
                .addParam("page_size", 10)
                .addParam("read", "all")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e("mingyu_getMsgList", data);

                        try {
                            // Both finish calls run whichever gesture started the request; any
                            // exception they throw is ignored so the list still updates.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        } catch (Exception e) {
                        }
                        // The parsed list may be null; page 1 treats null like empty, and later
                        // pages skip adding it.
                        List<SystemMsgBean> list = JSONUtils.jsonString2Beans(data, SystemMsgBean.class);
                        if (pageIndex == 1) {
                            if (list == null || list.size() == 0) {
                                llytNoData.setVisibility(View.VISIBLE);
                                recList.setVisibility(View.GONE);
                            } else {
                                llytNoData.setVisibility(View.GONE);
                                recList.setVisibility(View.VISIBLE);
                                // setNewData drops previously loaded pages, so a refresh after
                                // several load-mores keeps only page 1.
                                msgNewAdapter.setNewData(list);
                            }
                        } else if (list != null) {
                            // Appends below the existing rows, keeping earlier pages in place.
                            msgNewAdapter.addData(list);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        try {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        } catch (Exception e) {
                        }
                        // Undoes the increment from onLoadMore; the page never drops below 1.
                        if (pageIndex > 1) pageIndex--;
                        Log.e("mingyu_getMsgList", "onError = " + msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        } catch (Exception ex) {
                        }
                        // Same rollback as onError, here for I/O failures reported through
                        // onFailure.
                        if (pageIndex > 1) pageIndex--;
                        Log.e("mingyu_getMsgList", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Reports one message id as read; every callback is empty, so the result is neither checked
     * nor shown, and the local read flag stays set either way.
     */
    private void markMsgRead(String ids) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MARK_MSG_READ)
                .addParam("ids", ids)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onSuccess(String data, String msg) {
                    }
                });
    }
}
