/*
 * Pages HotInfoBean items into HotInfoAdapter through LifeListActivity. request() names the
 * endpoint and a location filter, and subclasses override title() and location() to reuse the same
 * screen with other values.
 */
package com.ixvera.locallife.ui.life;

import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.bean.HotInfoBean;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.HotInfoAdapter;

import java.util.ArrayList;

/**
 * 热门资讯：人人住首页资讯栏（location "1"）的全部资讯
 */
public class HotNewsActivity extends LifeListActivity<HotInfoBean> {

    public HotNewsActivity() {
        super(HotInfoBean.class);
    }

    @Override
    protected void initData() {
        // Passing null as the layout manager makes initList fall back to a vertical
        // LinearLayoutManager.
        initList(title(), new HotInfoAdapter(R.layout.item_hot_info, new ArrayList<>()), null);
    }

    protected String title() {
        return getString(R.string.life_hot_news);
    }

    protected String location() {
        return "1";
    }

    /**
     * Called anew for every page; LifeListActivity appends page and page_size to the builder
     * returned here.
     */
    @Override
    protected BaseOkHttpClient.Builder request() {
        return BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_HOT_INFO_LIST)
                .addParam("location", location());
    }
}
