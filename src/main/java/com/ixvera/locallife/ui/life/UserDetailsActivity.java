/*
 * Seller page: the header is drawn from the "name" and "head" extras, and the list pages that
 * seller's goods in a two-column grid. It uses the same product-list endpoint as
 * SecondHandActivity, but filters by user_id from the "id" extra instead of by city, and it has no
 * search.
 */
package com.ixvera.locallife.ui.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.bean.LifeSecondBean;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.adapter.SecondHandGoodsAdapter;
import com.ixvera.locallife.util.CommonUtil;

/**
 * 卖家主页：extra "id"、"name"、"head" 的卖家和 TA 在售的二手商品
 */
public class UserDetailsActivity extends LifeListActivity<LifeSecondBean> {

    public UserDetailsActivity() {
        super(LifeSecondBean.class);
    }

    @Override
    protected void initData() {
        // Reveals the user header block of the shared list layout, which the other list screens
        // leave as it is.
        findViewById(R.id.ll_user).setVisibility(View.VISIBLE);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_user_name)).setText(name);
        ImageUtils.getPic(CommonUtil.getUrl(getIntent().getStringExtra("head")), (ImageView) findViewById(R.id.iv_header), mContext, R.mipmap.ic_launcher);
        SecondHandGoodsAdapter goodsAdapter = new SecondHandGoodsAdapter();
        goodsAdapter.setOnClickListener(bean -> markWant(mContext, bean, goodsAdapter::notifyDataSetChanged));
        // The seller's name doubles as the screen title.
        initList(name, goodsAdapter, new GridLayoutManager(this, 2));
    }

    @Override
    protected BaseOkHttpClient.Builder request() {
        return BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIFE_SECOND_PRODUCT_LIST)
                .addParam("user_id", getIntent().getStringExtra("id"));
    }
}
