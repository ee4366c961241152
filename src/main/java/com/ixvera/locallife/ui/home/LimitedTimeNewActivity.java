/*
 * Runs a time-slot sale screen, with a horizontal strip of time slots above a paged,
 * pull-to-refresh list of goods for the chosen slot. initData wires the views and listeners, then
 * calls getTime, which loads the slots, marks one as checked and sets strParam and the goods
 * adapter's type. Only when that slot list is non-empty does getTime go on to call getList.
 * getList posts strParam and pageIndex: page 1 replaces the list or shows the empty view, and
 * later pages append. Refresh, load-more, slot clicks and both request callbacks all read or
 * change pageIndex and strParam.
 */
package com.ixvera.locallife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.DdqTimeBean;
import com.ixvera.locallife.bean.NewKillListBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.NewKillAdapter;
import com.ixvera.locallife.ui.adapter.TimeKillNewAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class LimitedTimeNewActivity  extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rlv_time)
    RecyclerView rlvTime;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_collect_show)
    TextView tvCollectShow;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.recycler_limit_time)
    RecyclerView recyclerLimitTime;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter for the goods list; its type is set from the selected slot's status before a list is
     * requested, so rows match that slot.
     */
    private NewKillAdapter killAdapter;

    /**
     * One-based page number sent as "page". It is reset to 1 on refresh or a slot change, raised
     * by load-more, and stepped back when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Slot key sent as "param". It starts as the optional "param" intent extra, so it may be null,
     * and is then replaced by getTime's selection or by a tapped slot.
     */
    private String strParam;

    private TimeKillNewAdapter timeKillNewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through LimitedTimeNewActivity_ViewBinding, which looks the
        // views up in this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        strParam = getIntent().getStringExtra("param");

        // Makes the top spacer exactly as tall as the status bar; with the transparent status bar
        // colour below, the title row then sits just under the system icons.
        ViewGroup.LayoutParams params = viewTop.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(mContext);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, false);
        centerTitle.setText(R.string.home_head_time);

        // Resetting to page 1 makes getList replace the goods list instead of appending to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            getList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so the call asks for the next page, e.g. page 2
            // after the first load; a failed page steps it back.
            pageIndex++;
            getList();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvTime.setLayoutManager(layoutManager);
        timeKillNewAdapter = new TimeKillNewAdapter();
        timeKillNewAdapter.setOnClickListener(new TimeKillNewAdapter.onClickListener() {
            @Override
            public void onClick(DdqTimeBean bean) {

                // Switching slots restarts at page 1 with the new key, and the adapter type is set
                // before the request so the reloaded rows use the new slot's status.
                strParam = bean.getParam();
                pageIndex = 1;
                killAdapter.setType(bean.getStatus());
                getList();
            }
        });
        rlvTime.setAdapter(timeKillNewAdapter);

        recyclerLimitTime.setLayoutManager(new LinearLayoutManager(mContext));
        killAdapter = new NewKillAdapter();
        killAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped item's id, read from the adapter at the
                // clicked position.
                Intent intent = new Intent(mContext, TaoBaoDetailsActivity.class);
                intent.putExtra("id", killAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        recyclerLimitTime.setAdapter(killAdapter);

        // The goods list is not requested here; getTime calls getList once a slot key is known.
        getTime();

    }

    private void getTime(){
        // The loading dialog is dismissed in each of the three callbacks below.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_DDQ_TIME)
                .addParam("type", "tk_ddq")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e("zhefu_getTime",data);
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<DdqTimeBean> list = JSONUtils.jsonString2Beans(data, DdqTimeBean.class);
                        // A null or empty slot list ends the chain here: no slot is checked and no
                        // goods request is made.
                        if (list!=null && list.size()>0){
                            // A "param" extra keeps its own slot; without one, a slot with status 1
                            // is taken as current. If several match, the last one supplies strParam.
                            boolean given = !StringUtils.isEmpty(strParam);
                            // Example without an extra: statuses [2, 1, 0] mark index 1 as
                            // checked, take its param as strParam and set the adapter type to 1.
                            for (int i = 0; i < list.size(); i++) {
                                if (given ? strParam.equals(list.get(i).getParam()) : list.get(i).getStatus() == 1){
                                    list.get(i).setCheck(1);
                                    strParam = list.get(i).getParam();
                                    killAdapter.setType(list.get(i).getStatus());
                                }
                            }
                            // Used when no extra was given and no slot has status 1, or when the
                            // chosen slot's param is empty. An extra that matches no slot stays
                            // non-empty, so this step is skipped and no slot is marked.
                            if (StringUtils.isEmpty(strParam)){
                                list.get(0).setCheck(1);
                                strParam = list.get(0).getParam();
                                killAdapter.setType(list.get(0).getStatus());
                            }
                            // Set after the check flags are written, so the strip shows the
                            // selected slot.
                            timeKillNewAdapter.setNewData(list);
                            // Requested only now, after strParam has been settled from the slot
                            // list.
                            getList();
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

    /**
     * 加载所选时间段的商品列表
     */
    private void getList() {
        // Pages hold 10 items each, and strParam may still be null if a slot click or refresh
        // comes first.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_KILL_LIST_NEW)
                .addParam("type", "tk_ddq")
                .addParam("param", strParam)
                .addParam("page_size", 10)
                .addParam("page", pageIndex)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e("zhefu_getList",data);
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Both are finished because this one callback serves a pull-to-refresh, a
                        // load-more or a plain load.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        List<NewKillListBean> listData = JSONUtils.jsonString2Beans(data, NewKillListBean.class);
                        // On page 1 the data replaces what is shown; for example, a refresh that
                        // returns 4 items shows only those 4.
                        if (pageIndex == 1) {
                            if (listData != null && listData.size() > 0) {
                                recyclerLimitTime.setVisibility(View.VISIBLE);
                                llytNoData.setVisibility(View.GONE);
                                killAdapter.setNewData(listData);
                            } else {
                                recyclerLimitTime.setVisibility(View.GONE);
                                llytNoData.setVisibility(View.VISIBLE);
                            }
                        } else if (listData != null) {
                            killAdapter.addData(listData);
                        }


                    }

                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Undoes the load-more increment, so a failed page 3 drops back to 2 and
                        // the next load-more asks for 3 again; page 1 is left unchanged.
                        if (pageIndex > 1) pageIndex--;
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (pageIndex > 1) pageIndex--;
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limited_time_new;
    }

    @Override
    protected int getStatusBarColor() {
        // Transparent, so the status-bar-sized spacer view shows behind the system icons.
        return R.color.transparent;
    }

    //限时弹窗
    private void tipDialog(boolean isStart) {
        PictureCustomDialog dialog = new PictureCustomDialog(mContext, R.layout.dialog_limited_time);

        TextView tvTip = dialog.findViewById(R.id.tv_time_tip);

        //限时底部tip
        if (isStart) {
            tvTip.setText(R.string.limited_time_start);
        } else {
            tvTip.setText(R.string.limited_time_finish);
        }

        //查看其他时间按钮
        TextView tvCheckOther = dialog.findViewById(R.id.tv_time_look_other);
        tvCheckOther.setOnClickListener(view -> {

            dialog.dismiss();
        });

        dialog.show();
    }
}
