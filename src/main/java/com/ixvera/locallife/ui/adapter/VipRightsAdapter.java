/*
 * Shows VIP rights as icon-and-name rows in item_vip_rights, filled in by convert for each item
 * that BaseQuickAdapter binds.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.VipRightsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VipRightsAdapter extends BaseQuickAdapter<VipRightsBean, BaseViewHolder> {
    public VipRightsAdapter() {
        super(R.layout.item_vip_rights);

    }

    @Override
    protected void convert(BaseViewHolder helper, VipRightsBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvName = helper.getView(R.id.tv_name);
        // The bean supplies a Drawable itself, so it is set directly as the image view's
        // background with no loading step.
        ivImg.setBackground(item.getImg());
        tvName.setText(item.getName());
    }
}
