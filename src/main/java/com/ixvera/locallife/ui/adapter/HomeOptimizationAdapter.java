/*
 * Binds a featured-product card: name, price, sold count, coupon and points text, with the video
 * icon, time and discount price always hidden. The picture is made square. Its side is half the
 * screen width after a margin that depends on how many items the list holds, and the image is then
 * loaded with Glide.
 */
package com.ixvera.locallife.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeOptimizationBean;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.CustomImageView;
import com.ixvera.locallife.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:首页-精选商品的数据
 */

public class HomeOptimizationAdapter extends BaseQuickAdapter<HomeOptimizationBean, BaseViewHolder> {

    /**
     * Same list object as given to the base adapter; convert reads only its size, at bind time.
     */
    private List<HomeOptimizationBean> list = new ArrayList<>();

    public HomeOptimizationAdapter(int layoutResId, List<HomeOptimizationBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOptimizationBean item) {
        CustomImageView ivAdapterPicture = helper.getView(R.id.custom_img_adapter_picture);
        TextView tvCoupon = helper.getView(R.id.tv_home_adapter_video_coupon);
        TextView tvEarn = helper.getView(R.id.tv_home_adapter_video_earn);
        helper.getView(R.id.img_adapter_home_video).setVisibility(View.GONE);
        helper.getView(R.id.tv_adapter_home_time).setVisibility(View.GONE);
        helper.getView(R.id.tv_home_adapter_discount_price).setVisibility(View.GONE);
        helper.setText(R.id.tv_home_adapter_video_name, item.getName());
        helper.setText(R.id.tv_home_adapter_price, item.getPrice());

        TextView tvCount = helper.getView(R.id.tv_adapter_video_count);
        // A trailing "+" is stripped before parsing; text that still fails to parse is shown as
        // received. Empty or null sales shows zero sold.
        if (!TextUtils.isEmpty(item.getSales())) {
            tvCount.setText("已售" + CommonUtil.getSalesNum(item.getSales()) + "件");
        } else {
            tvCount.setText("已售0件");
        }
        // The coupon badge is hidden when coupon_money is null or empty.
        if (!TextUtils.isEmpty(item.getCoupon_money())) {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("券¥" + item.getCoupon_money());
        } else {
            tvCoupon.setVisibility(View.GONE);
        }

        // Commission is appended as-is, so a null value shows as the text "null".
        tvEarn.setText("积分" + item.getCommission());
        DensityUtils densityUtils = new DensityUtils(mContext);
        int px;
        // More than two items use a 60dp margin, otherwise 45dp; on a 1080px screen where
        // dip2px(60) is 180, for example, the side is (1080 - 180) / 2 = 450.
        if (list.size() > 2) {
            px = (densityUtils.getScreenWidth() - densityUtils.dip2px(60)) / 2;
        } else {
            px = (densityUtils.getScreenWidth() - densityUtils.dip2px(45)) / 2;
        }
        // The cast requires the picture's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAdapterPicture.getLayoutParams();
        layoutParams.width = px;
        layoutParams.height = px;
        ivAdapterPicture.setLayoutParams(layoutParams);
        // The thumb is loaded as given, without CommonUtil.getUrl.
        Glide.with(mContext).load(item.getThumb()).into(ivAdapterPicture);

    }
}
