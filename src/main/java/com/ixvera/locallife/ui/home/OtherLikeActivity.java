/*
 * Lists guessed-to-like products in a two-column grid on top of the paging base class. initData
 * sets up the recycler view and adapter, then calls initList. request supplies the query and
 * beanClass the row type for SearchProductBean items.
 */
package com.ixvera.locallife.ui.home;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.bean.SearchProductBean;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.HomeSearchProductAdapter;

import java.util.ArrayList;

/**
 * 猜你喜欢：类型为 "like" 的商品，两列网格；自营商品点开详情
 */
public class OtherLikeActivity extends GoodsPagesActivity<SearchProductBean> {

    @Override
    protected void initData() {
        initTitle(getString(R.string.home_other_like));
        recyclerView = findViewById(R.id.recycler_goods);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new HomeSearchProductAdapter(R.layout.adapter_home_product, new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            SearchProductBean bean = adapter.getItem(position);
            // Only items whose type is "1" open OptimizationDetailsActivity with their id; taps on
            // any other item do nothing.
            if ("1".equals(bean.getType())) {
                startActivity(new Intent(mContext, OptimizationDetailsActivity.class).putExtra("id", bean.getId()));
            }
        });
        // Called only after recyclerView and adapter are assigned, since this class sets those
        // fields itself.
        initList();
    }

    @Override
    protected BaseOkHttpClient.Builder request(int page) {
        // Every page uses the same query with type "like"; no page number is added here.
        return BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_SEARCH_PRODUCT_LIST).addParam("type", "like");
    }

    @Override
    protected Class<SearchProductBean> beanClass() {
        return SearchProductBean.class;
    }
}
