/*
 * Base for paged product lists. Subclasses supply the request for a page and the bean class; this
 * class adds page and page_size 10, parses the response and fills the adapter. Before calling
 * initList, subclasses must assign recyclerView and adapter. initList then wires refresh to page 1
 * and load-more to the page after the last one loaded, and loads page 1.
 */
package com.ixvera.locallife.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 分页商品列表界面（淘宝、京东/拼多多、视频好物）：下拉刷新第一页，上拉加载下一页，每页 10 条
 */
public abstract class GoodsPagesActivity<T> extends BaseActivity {

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter<T, ?> adapter;
    /**
     * The last page loaded successfully. It changes only in onSuccess, so a failed load-more asks
     * for the same page again next time.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_pages;
    }

    /**
     * 设置标题、列表和适配器后调用，加载第一页
     */
    protected void initList() {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        recyclerView.setAdapter(adapter);
        load(1);
    }

    /**
     * 请求某一页（url 和参数由子类给出）
     */
    protected abstract BaseOkHttpClient.Builder request(int page);

    protected abstract Class<T> beanClass();

    /**
     * Page 1 replaces the adapter data and later pages append to it. Example: with page at 2,
     * load-more calls load(3); six items come back, so page becomes 3 and load-more is turned off.
     */
    private void load(int wanted) {
        request(wanted).addParam("page", wanted + "").addParam("page_size", "10").post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        List<T> list = JSONUtils.jsonString2Beans(data, beanClass());
                        page = wanted;
                        if (wanted == 1) {
                            adapter.replaceData(list);
                        } else {
                            adapter.addData(list);
                        }
                        if (list.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // The empty view depends on the adapter's total item count, not on the
                        // size of this page.
                        findViewById(R.id.llyt_no_data).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }
}
