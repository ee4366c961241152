/*
 * Lists the user's group-buy records in pages of 10, with pull-to-refresh and load-more. page
 * always holds the next page to request: refresh resets it to 1 and each successful response
 * increments it. finishLoad reads page before that increment to decide which refresh-layout state
 * to close. Records accumulate in list, which is passed to MineSpellingAdapter and changed in
 * place before notifyDataSetChanged.
 */
package com.ixvera.locallife.ui.person;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.SpellingBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.MineSpellingAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 *@描述        我的拼团：拼团记录，分页，下拉刷新、上拉加载
 */
public class MineSpellingActivity extends BaseActivity {

    private final List<SpellingBean> list = new ArrayList<>();
    private MineSpellingAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1. It moves forward only on success, so a failed load-more
     * retries the same page.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_spelling;
    }

    @Override
    protected void initData() {
        initTitle("我的拼团");
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        RecyclerView rvSpelling = findViewById(R.id.rv_spelling);
        rvSpelling.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MineSpellingAdapter(list, mContext);
        rvSpelling.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            // Refresh clears the no-more-data flag set by an earlier short page, so load-more
            // works again.
            refreshLayout.setNoMoreData(false);
            getList(false);
        });
        refreshLayout.setOnLoadMoreListener(refresh -> getList(false));
        // Only the first load shows the loading dialog; refresh and load-more rely on the layout's
        // own indicators.
        getList(true);
    }

    private void getList(boolean showLoading) {
        if (showLoading) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_SPELLING_RECORD)
                .addParam("page", page + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // finishLoad runs before page++ so it still sees the page that was
                        // requested.
                        finishLoad(showLoading);
                        List<SpellingBean> data = JSONUtils.jsonString2Beans(result, SpellingBean.class);
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        // Page 1 replaces the records, later pages append. Example: pages of 10
                        // and then 4 records give 14 rows, and the 4-item page ends load-more.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        // A page shorter than 10, an empty one included, marks the end.
                        if (data.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        page++;
                        findViewById(R.id.llyt_no_data).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        finishLoad(showLoading);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        finishLoad(showLoading);
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void finishLoad(boolean showLoading) {
        if (showLoading) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        // Page 1 came from a refresh or the first load, so the refresh indicator closes; any later
        // page came from load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        adapter.setTimeCancel();
        super.onDestroy();
    }
}
