/*
 * Shows a paged product list with pull-to-refresh, loaded from a URL and a set of POST parameters
 * that the owning screen can change. The owner calls setUrl, setParam or setClassificationId
 * before the fragment is shown. initView wires the list and the refresh callbacks, initData loads
 * page 1, and every request goes through getList. pageIndex is shared by refresh, load-more and
 * the response callbacks: they use it to decide whether to replace or append, and roll it back on
 * failure. reload restarts from page 1 after the parameters change.
 */
package com.ixvera.locallife.ui.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.LazyBaseFragments;
import com.ixvera.locallife.bean.HomeRecommendBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.HomeRecommendLinearAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 商品列表：默认是某一分类（cid）、某一类型（type）的商品（HOME_SHOP_LIST），
 * 也可以换成别的列表接口和参数（拼团、限时特卖的场次）。下拉刷新第一页，上拉加载下一页。
 */
public class HomeCommonFragment extends LazyBaseFragments {

    /**
     * Sent as page_size and also used to find the last page: a response shorter than this stops
     * further loading.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerGoods;
    private View llytNoData;
    private HomeRecommendLinearAdapter adapter;
    /**
     * The adapter is given this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<HomeRecommendBean> mList = new ArrayList<>();

    private String url = NetUrlUtils.HOME_SHOP_LIST;
    /**
     * Extra POST parameters in insertion order. They are sent before page and page_size, and
     * putting an existing key overwrites its value.
     */
    private Map<String, String> params = new LinkedHashMap<>();
    /**
     * One-based page of the current or next request.
     */
    private int pageIndex = 1;

    /**
     * 在加入界面之前调用：列出分类 id、类型 type 的商品
     */
    public void setClassificationId(String id, String type) {
        params.put("cid", id);
        params.put("type", type);
    }

    /**
     * 换一个列表接口
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setParam(String key, String value) {
        // Overwrites any earlier value for the same key and takes effect on the next getList.
        params.put(key, value);
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // The inflated root is kept and reused, so the views found in initView stay the same
        // across calls.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_common, null);
        }
        return mRootView;
    }

    @Override
    public void initView() {
        refreshLayout = mRootView.findViewById(R.id.refresh_layout);
        recyclerGoods = mRootView.findViewById(R.id.recycler_goods);
        llytNoData = mRootView.findViewById(R.id.llyt_no_data);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HomeRecommendLinearAdapter(R.layout.adapter_home_linear, mList);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // position indexes mList directly, which works because the adapter holds this same
            // list.
            HomeRecommendBean bean = mList.get(position);
            // 自营商品（type "1"）打开商品详情
            if ("1".equals(bean.getType())) {
                startActivity(new Intent(mContext, OptimizationDetailsActivity.class).putExtra("id", bean.getId()));
            }
        });
        recyclerGoods.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            pageIndex = 1;
            getList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Incremented before the request so the callback sees the page being loaded; the error
            // callbacks undo it.
            pageIndex++;
            getList();
        });
    }

    @Override
    public void initData() {
        pageIndex = 1;
        getList();
    }

    /**
     * 换参数后从第一页重新加载（已显示时）
     */
    public void reload() {
        // adapter is only set in initView, so a reload before the views exist is ignored and the
        // first load comes from initData instead.
        if (adapter != null) {
            initData();
        }
    }

    private void getList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(url);
        // Caller parameters go first, then paging, for example cid, type, page=2, page_size=10.
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addParam(param.getKey(), param.getValue());
        }
        builder.addParam("page", pageIndex)
                .addParam("page_size", PAGE_SIZE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<HomeRecommendBean> list = JSONUtils.jsonString2Beans(data, HomeRecommendBean.class);
                        // A missing or unparsable list counts as empty, so page 1 then shows the
                        // no-data view.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Page 1 (refresh or reload) replaces the list; later pages append to it.
                        if (pageIndex == 1) {
                            refreshLayout.finishRefresh();
                            mList.clear();
                            llytNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // 不满一页：没有更多了
                        if (list.size() < PAGE_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Rolls back the load-more increment so the next pull asks for the same
                        // page again. For example, a failed page 3 leaves pageIndex at 2. The
                        // value never goes below 1.
                        if (pageIndex > 1) pageIndex--;
                        finish();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (pageIndex > 1) pageIndex--;
                        finish();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Closes both the refresh and the load-more indicators, because the failed request may have
     * come from either.
     */
    private void finish() {
        StyledDialogUtils.getInstance().dismissLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
