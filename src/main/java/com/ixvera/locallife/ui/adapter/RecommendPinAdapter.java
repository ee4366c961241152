/*
 * Binds product cards into item_recommend_new with a fixed badge image, the name, a coupon block
 * shown only for a nonzero amount, the commission as points cut to five characters, and the market
 * price. The constructor passes only the layout, so the adapter starts with no items.
 */
package com.ixvera.locallife.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeRecommendPinBean;
import com.ixvera.locallife.util.CustomImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecommendPinAdapter extends BaseQuickAdapter<HomeRecommendPinBean, BaseViewHolder> {

    public RecommendPinAdapter() {
        super(R.layout.item_recommend_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeRecommendPinBean bean) {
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

        // The image badge and the text badge are reset on every bind because the layout's views
        // are recycled.
        mIvLeft.setBackgroundResource(R.mipmap.ic_home_goods_pin);

        mIvLeft.setVisibility(View.VISIBLE);
        mTvLeftNew.setVisibility(View.GONE);

        Glide.with(mContext).load(bean.getThumb()).into(mImageView);
        mTvName.setText("    " + bean.getName());

        // Numeric check: "0.00" hides the block just like "0", and a non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(bean.getCoupon_money()) && Double.parseDouble(bean.getCoupon_money()) != 0) {
            mLlCoupon.setVisibility(View.VISIBLE);
            mTvCoupon.setText(bean.getCoupon_money() + "元");
        } else {
            mLlCoupon.setVisibility(View.GONE);
        }
        mTvEarn.setText(bean.getCommission() + "积分");

        // Cuts the whole text, unit included, to five characters plus an ellipsis: a commission of
        // "12" gives 12积分 (4 characters, kept), while "1234.5" gives 1234.5积分 (8 characters) and
        // becomes 1234....
        if (mTvEarn.getText().toString().length() > 5) {
            mTvEarn.setText(mTvEarn.getText().toString().substring(0, 5) + "...");
        }
        // The VIP price stays hidden even though its text is set.
        mTvVipPrice.setVisibility(View.GONE);
        mTvVipPrice.setText("¥ " + bean.getPrice());
        mTvPrice.setText("¥" + bean.getMarket_price());
    }
}
