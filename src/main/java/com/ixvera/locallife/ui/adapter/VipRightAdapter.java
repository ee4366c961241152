/*
 * Binds recommended items into item_vip_right rows. BaseQuickAdapter calls convert for each item,
 * and convert loads the thumbnail with Glide and writes the price and the VIP amount into two text
 * views.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeRecommendBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipRightAdapter extends BaseQuickAdapter<HomeRecommendBean, BaseViewHolder> {
    public VipRightAdapter() {
        super(R.layout.item_vip_right);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean item) {
        RoundedImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvCut = helper.getView(R.id.tv_cut);

        Glide.with(mContext).load(item.getThumb()).into(ivImg);
        // Both values go to setText exactly as the bean returns them, with no currency sign or
        // formatting added here.
        tvPrice.setText(item.getPrice());
        tvCut.setText(item.getVip_money());
    }
}
