/*
 * Binds VIP gift items into item_vip_left rows; BaseQuickAdapter calls convert once for each item
 * it shows, passing a recycled holder.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.VipGiftBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipLeftAdapter extends BaseQuickAdapter<VipGiftBean.ListBean, BaseViewHolder> {
    public VipLeftAdapter() {
        super(R.layout.item_vip_left);

    }

    @Override
    protected void convert(BaseViewHolder helper, VipGiftBean.ListBean item) {
        RoundedImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Glide loads the item's thumbnail into the rounded image, using the adapter's mContext.
        Glide.with(mContext).load(item.getThumb()).into(ivImg);
    }
}
