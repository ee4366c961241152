/*
 * Lists Taobao products in a two-column grid and opens TaoBaoDetailsActivity with the tapped
 * product's id. Unlike the jd and pin list, the type sent to the shared search endpoint is fixed.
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
 * 淘宝：淘宝商品列表，点一项进入淘宝商品详情
 */
public class TaoBaoActivity extends GoodsPagesActivity<SearchProductBean> {

    @Override
    protected void initData() {
        initTitle(getString(R.string.taobao_title));
        recyclerView = findViewById(R.id.recycler_goods);
        // Two spans, so products sit two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new HomeSearchProductAdapter(R.layout.adapter_home_product, new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mContext, TaoBaoDetailsActivity.class);
            // The id of the bean at the tapped position is the only extra the details screen
            // receives.
            intent.putExtra("id", adapter.getItem(position).getId());
            startActivity(intent);
        });
        initList();
    }

    @Override
    protected BaseOkHttpClient.Builder request(int page) {
        // Always sends "taobao"; the page argument is not read here.
        return BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_SEARCH_PRODUCT_LIST).addParam("type", "taobao");
    }

    @Override
    protected Class<SearchProductBean> beanClass() {
        return SearchProductBean.class;
    }
}
