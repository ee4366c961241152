/*
 * Binds product cards into item_recommend_new with a fixed badge image, the name, an optional
 * coupon block, the commission shown as points and the market price. The constructor passes only
 * the layout, so the adapter starts with no items.
 */
package com.ixvera.locallife.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeRecommendJDBean;
import com.ixvera.locallife.util.CustomImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecommendJDAdapter extends BaseQuickAdapter<HomeRecommendJDBean, BaseViewHolder> {

    public RecommendJDAdapter() {
        super(R.layout.item_recommend_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeRecommendJDBean bean) {
        CustomImageView mImageView = (CustomImageView) helper.getView(R.id.iv_goods);

        TextView mTvName = (TextView) helper.getView(R.id.tv_goods_name);

        TextView mTvShopName = (TextView) helper.getView(R.id.tv_shop_name);

        LinearLayout mLlCoupon = (LinearLayout) helper.getView(R.id.ll_coupon);
        LinearLayout mLlEarn = (LinearLayout) helper.getView(R.id.ll_earn);

        TextView mTvCoupon = (TextView) helper.getView(R.id.tv_coupon);
        TextView mTvEarn = (TextView) helper.getView(R.id.tv_earn);

        TextView mTvVipPrice = (TextView) helper.getView(R.id.tv_price_vip);
        TextView mTvPrice = (TextView) helper.getView(R.id.tv_price);

        ImageView mIvLeft = (ImageView) helper.getView(R.id.iv_left);
        TextView mTvLeftNew = (TextView) helper.getView(R.id.tv_left_new);

        // The image badge and the text badge are set on every bind because views of this layout
        // are recycled between rows.
        mIvLeft.setBackgroundResource(R.mipmap.ic_home_goods_jd);

        mIvLeft.setVisibility(View.VISIBLE);
        mTvLeftNew.setVisibility(View.GONE);
        Glide.with(mContext).load(bean.getThumb()).into(mImageView);
        mTvName.setText("    " + bean.getName());

        // This is a string check only: null, empty or "0" hide the coupon block, while "0.00" or
        // "5" show it, the latter as 5元.
        if (!TextUtils.isEmpty(bean.getCoupon_money()) && !"0".equals(bean.getCoupon_money())) {
            mLlCoupon.setVisibility(View.VISIBLE);
            mTvCoupon.setText(bean.getCoupon_money() + "元");
        } else {
            mLlCoupon.setVisibility(View.GONE);
        }
        // The commission is shown as given, so "12.5" becomes 12.5积分.
        mTvEarn.setText(bean.getCommission() + "积分");
        // The VIP price stays hidden even though its text is still filled in.
        mTvVipPrice.setVisibility(View.GONE);
        mTvVipPrice.setText("¥ " + bean.getPrice());
        mTvPrice.setText("¥" + bean.getMarket_price());
    }
}
