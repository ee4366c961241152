/*
 * Binds a news item's title and thumbnail into a row. Tapping the row opens HotDetailActivity with
 * the item's id under the "id" extra.
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HotInfoBean;
import com.ixvera.locallife.ui.life.HotDetailActivity;
import com.ixvera.locallife.util.CommonUtil;

/**
 * 人人住首页的热门资讯栏（横向）：图片和标题，点击进入资讯详情
 */
public class LifeHotNewsAdapter extends BaseQuickAdapter<HotInfoBean, BaseViewHolder> {

    public LifeHotNewsAdapter() {
        // No data list is passed here, so items must be supplied later through the base adapter's
        // data methods.
        super(R.layout.item_life_hot_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotInfoBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), helper.getView(R.id.img_hot_news), mContext, R.drawable.ic_default_wide);
        // The listener is set again on every bind, so a recycled row always opens the item it now
        // shows.
        helper.itemView.setOnClickListener(v ->
                mContext.startActivity(new Intent(mContext, HotDetailActivity.class).putExtra("id", item.getId())));
    }
}
