/*
 * Binds category entries into item_home_type cells, showing each entry's name and its thumbnail,
 * resolved through CommonUtil.getUrl with picture_default as the placeholder.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeCenterListBean;
import com.ixvera.locallife.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeTypeAdapter extends BaseQuickAdapter<HomeCenterListBean, BaseViewHolder> {
    public HomeTypeAdapter() {
        // The layout is fixed here; items reach the adapter through the base class's data methods.
        super(R.layout.item_home_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCenterListBean item) {
        helper.setText(R.id.tv_type, item.getName());
        ImageView imageView = helper.getView(R.id.img_type);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), imageView, mContext, R.mipmap.picture_default);
    }
}
