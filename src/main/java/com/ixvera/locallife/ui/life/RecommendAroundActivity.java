/*
 * Pages RecommendAroundBean shops into RecommendAroundAdapter using LifeListActivity's default
 * vertical layout. request() sends the "city" extra with every page, and a missing extra is passed
 * on as null.
 */
package com.ixvera.locallife.ui.life;

import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.bean.RecommendAroundBean;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.RecommendAroundAdapter;

import java.util.ArrayList;

/**
 * 周边推荐：extra "city"（不带“市”）的商家
 */
public class RecommendAroundActivity extends LifeListActivity<RecommendAroundBean> {

    public RecommendAroundActivity() {
        super(RecommendAroundBean.class);
    }

    @Override
    protected void initData() {
        initList(getString(R.string.life_around), new RecommendAroundAdapter(R.layout.item_recommend_around, new ArrayList<>()), null);
    }

    @Override
    protected BaseOkHttpClient.Builder request() {
        return BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_RECOMMEND_AROUND)
                .addParam("city", getIntent().getStringExtra("city"));
    }
}
