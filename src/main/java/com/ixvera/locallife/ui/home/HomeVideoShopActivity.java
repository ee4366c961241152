/*
 * Lists shopping videos in a two-column grid and opens the tapped one in TiktokActivity by its id.
 * Paging, the request lifecycle and filling the adapter are left to GoodsPagesActivity, which this
 * class supplies with the list views, the request builder and the bean type.
 */
package com.ixvera.locallife.ui.home;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.playling.TiktokActivity;
import com.ixvera.locallife.ui.Bean.HomeVideoBean;
import com.ixvera.locallife.ui.adapter.HomeVideoAdapter;

import java.util.ArrayList;

/**
 * 视频好物：带货视频列表（extra "isSelect" 为 1 时只列精选视频），点一项在 TiktokActivity 中播放
 */
public class HomeVideoShopActivity extends GoodsPagesActivity<HomeVideoBean> {

    @Override
    protected void initData() {
        initTitle(getString(R.string.video_shop_title));
        recyclerView = findViewById(R.id.recycler_goods);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new HomeVideoAdapter(R.layout.adapter_linear_video, new ArrayList<>());
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Intent intent = new Intent(mContext, TiktokActivity.class);
            intent.putExtra("id", adapter.getItem(position).getId());
            startActivity(intent);
        });
        // Called after recyclerView and adapter are set, because the base class works with these
        // fields.
        initList();
    }

    @Override
    protected BaseOkHttpClient.Builder request(int page) {
        // The isSelect extra defaults to 0 and is sent as a string such as "0" or "1".
        return BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_VIDEO_LIST_DATA)
                .addParam("is_select", getIntent().getIntExtra("isSelect", 0) + "");
    }

    @Override
    protected Class<HomeVideoBean> beanClass() {
        return HomeVideoBean.class;
    }
}
