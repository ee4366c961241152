/*
 * Shows a list of image paths as full-screen-width rows. Each path is resolved through
 * CommonUtil.getUrl, and the row height is left to wrap the loaded image.
 */
package com.ixvera.locallife.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> list = new ArrayList<>();
    public ImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView img_goods = holder.getView(R.id.iv_mine_goods_image);

        DensityUtils densityUtils = new DensityUtils(mContext);
        // The width is the full screen width, read through a new DensityUtils on every bind.
        int width = densityUtils.getScreenWidth();
        // This cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img_goods.getLayoutParams();
        linearParams.width = width;
        linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        img_goods.setLayoutParams(linearParams);
        // This getPic overload is called without a placeholder resource.
        ImageUtils.getPic(CommonUtil.getUrl(item), img_goods, mContext);
    }
}
