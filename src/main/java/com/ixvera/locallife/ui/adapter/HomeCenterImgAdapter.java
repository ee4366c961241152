/*
 * Shows each HomeCenterListBean as one image in item_home_center_img, loading its thumb after
 * CommonUtil.getUrl; the layout is fixed and the rows come through the base adapter.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeCenterListBean;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeCenterImgAdapter extends BaseQuickAdapter<HomeCenterListBean, BaseViewHolder> {
    public HomeCenterImgAdapter() {
        super(R.layout.item_home_center_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCenterListBean item) {
        ImageView image = helper.getView(R.id.iv_view);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), image, mContext);
    }
}
