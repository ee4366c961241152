package com.ixvera.locallife.ui.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.SearchProductBean;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.HomeSearchProductAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 猜你喜欢：类型为 "like" 的商品，两列网格；下拉刷新第一页，上拉加载下一页
 */
public class OtherLikeActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private View llytNoData;
    private HomeSearchProductAdapter adapter;
    private List<SearchProductBean> mList = new ArrayList<>();
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_like;
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.home_other_like));
        refreshLayout = findViewById(R.id.refresh_layout);
        llytNoData = findViewById(R.id.llyt_no_data);
        RecyclerView recyclerGoods = findViewById(R.id.recycler_goods);
        recyclerGoods.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new HomeSearchProductAdapter(R.layout.adapter_home_product, mList);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            SearchProductBean bean = mList.get(position);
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
            pageIndex++;
            getList();
        });
        getList();
    }

    private void getList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_SEARCH_PRODUCT_LIST)
                .addParam("type", "like")
                .addParam("page", pageIndex)
                .addParam("page_size", PAGE_SIZE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        List<SearchProductBean> list = JSONUtils.jsonString2Beans(data, SearchProductBean.class);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (pageIndex == 1) {
                            refreshLayout.finishRefresh();
                            mList.clear();
                            llytNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (list.size() < PAGE_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        finishLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        finishLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void finishLoading() {
        StyledDialogUtils.getInstance().dismissLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
