/*
 * Binds mixed product cards into item_recommend_new. The item type chooses between a text badge
 * with a member price and an image badge without one. Then the name, the coupon block, the
 * commission as whole points and the struck-through market price are set. A corner tag chosen by
 * bg_type adds a background image, a title and the price.
 */
package com.ixvera.locallife.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeRecommendNewBean;
import com.ixvera.locallife.util.CustomImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecommendNewAdapter extends BaseQuickAdapter<HomeRecommendNewBean, BaseViewHolder> {


    /**
     * Context from the constructor, used only to load the corner tag drawables; the rest of
     * convert uses mContext.
     */
    private Context context;

    public RecommendNewAdapter(Context context) {
        super(R.layout.item_recommend_new);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeRecommendNewBean bean) {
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

        //商品类型：1自营商品-3淘宝
        if (bean.getType().equals("1")) {
            mIvLeft.setVisibility(View.GONE);
            mTvLeftNew.setVisibility(View.VISIBLE);
            mTvVipPrice.setVisibility(View.VISIBLE);
            mTvVipPrice.setText("会员价 ¥ " + bean.getPrice());
        } else if (bean.getType().equals("3")) {
            mIvLeft.setVisibility(View.VISIBLE);
            mTvLeftNew.setVisibility(View.GONE);
            mIvLeft.setBackgroundResource(R.mipmap.ic_home_goods_tb);
            mTvVipPrice.setVisibility(View.GONE);
        }

        // Reached for every type; a type other than "1" or "3" leaves the badge and member price
        // views as the recycled row had them.
        Glide.with(mContext).load(bean.getThumb()).into(mImageView);
        mTvName.setText("        " + bean.getName());

        // Numeric check: "0" and "0.00" both hide the coupon block, "3.5" shows 3.5元, and a
        // non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(bean.getCoupon_money()) && Double.parseDouble(bean.getCoupon_money()) != 0) {
            mLlCoupon.setVisibility(View.VISIBLE);
            mTvCoupon.setText(bean.getCoupon_money() + "元");
        } else {
            mLlCoupon.setVisibility(View.GONE);
        }
        // The cast truncates toward zero, so a commission of "12.9" shows 12积分.
        mTvEarn.setText((int) Double.parseDouble(bean.getCommission()) + "积分");
        //￥标志，划去划线
        mTvPrice.setText("¥" + bean.getMarket_price());
        // Strike-through is added to the paint's other flags.
        mTvPrice.getPaint().setFlags(mTvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        //角标：bg_type 0不显示，1粉色，2红色，3黑色
        //tv_title_new 显示 bg_title

        ImageView mIvBg = (ImageView) helper.getView(R.id.iv_bg);
        TextView mTvTitleNew = (TextView) helper.getView(R.id.tv_title_new);
        TextView mTvPriceNew = (TextView) helper.getView(R.id.tv_price_new);
        // "0" hides the tag; any other value, null included, shows it. Only 1, 2 and 3 set a
        // background, so another value keeps the background the recycled view had.
        if ("0".equals(bean.getBg_type())) {
            mIvBg.setVisibility(View.GONE);
            mTvTitleNew.setVisibility(View.GONE);
            mTvPriceNew.setVisibility(View.GONE);

        } else {
            mIvBg.setVisibility(View.VISIBLE);
            mTvTitleNew.setVisibility(View.VISIBLE);
            mTvPriceNew.setVisibility(View.VISIBLE);
            mTvTitleNew.setText(bean.getBg_title());
            // The corner tag shows the price with 元, while the member price above uses ¥.
            mTvPriceNew.setText(bean.getPrice() + "元");
            if ("1".equals(bean.getBg_type())) {
                mIvBg.setBackground(context.getResources().getDrawable(R.mipmap.bg_goods_pink));
            } else if ("2".equals(bean.getBg_type())) {
                mIvBg.setBackground(context.getResources().getDrawable(R.mipmap.bg_goods_red));
            } else if ("3".equals(bean.getBg_type())) {
                mIvBg.setBackground(context.getResources().getDrawable(R.mipmap.bg_goods_black));

            }
        }
    }
}
