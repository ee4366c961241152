/*
 * Binds a recommended-product card with a square picture, name, price, struck-through market
 * price, coupon and points, plus a sold count that setSaleGone can switch off. Beans whose type is
 * "5" then overwrite the name, price, sold and points text with their goods_ fields and show the
 * video icon. The sale-count switch applies to the whole adapter and is read on each bind.
 */
package com.ixvera.locallife.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeRecommendBean;
import com.ixvera.locallife.util.CommonUtil;
import com.ixvera.locallife.util.CustomImageView;
import com.ixvera.locallife.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<HomeRecommendBean, BaseViewHolder> {

    //是否显示销量
    private boolean isShow = true;
    private List<HomeRecommendBean> list = new ArrayList<>();

    public HomeRecommendAdapter(int layoutResId, List<HomeRecommendBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean item) {
        TextView imgAdapterHomeShopName = helper.getView(R.id.img_adapter_home_shop_name);
        TextView tvHomeAdapterShopPrice = helper.getView(R.id.tv_home_adapter_shop_price);
        TextView tvHomeAdapterShopDiscountPrice = helper.getView(R.id.tv_home_adapter_shop_discount_price);
        TextView tvHomeAdapterShopEarn = helper.getView(R.id.tv_home_adapter_shop_earn);
        TextView tvHomeAdapterShopCoupon = helper.getView(R.id.tv_home_adapter_shop_coupon);
        TextView tvHomeAdapterShopCount = helper.getView(R.id.tv_home_adapter_shop_count);
        ImageView homeVideo=helper.getView(R.id.img_adapter_home_video);
        CustomImageView imgAdapterHomeShopPicture = helper.getView(R.id.img_adapter_home_shop_picture);
        DensityUtils densityUtils = new DensityUtils(mContext);
        // Side of the square picture: half the screen width after a 45dp margin, whatever the list
        // size; for example, 1080px wide with dip2px(45) at 135 gives 945 / 2 = 472.
        int px = (densityUtils.getScreenWidth() - densityUtils.dip2px(45)) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgAdapterHomeShopPicture.getLayoutParams();
        layoutParams.width = px;
        layoutParams.height = px;
        imgAdapterHomeShopPicture.setLayoutParams(layoutParams);
        // OR-ing the strike-through flag into the existing flags keeps the others, and repeating
        // it on a recycled view changes nothing.
        tvHomeAdapterShopDiscountPrice.getPaint().setFlags(tvHomeAdapterShopDiscountPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线效果

        Glide.with(mContext).load(item.getThumb()).into(imgAdapterHomeShopPicture);
        imgAdapterHomeShopName.setText(item.getName());
        tvHomeAdapterShopPrice.setText(item.getPrice());
        // The market price shows with "¥" only when it is non-empty.
        if (!TextUtils.isEmpty(item.getMarket_price())) {
            tvHomeAdapterShopDiscountPrice.setVisibility(View.VISIBLE);
            tvHomeAdapterShopDiscountPrice.setText("¥" + item.getMarket_price());
        } else {
            tvHomeAdapterShopDiscountPrice.setVisibility(View.GONE);
        }

        if (isShow) {
            tvHomeAdapterShopCount.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getSales())) {
                try {
                    // Every "+" is removed before parsing, so "1200+" passes 1200 to getValueNum;
                    // text that still fails, such as one with a decimal point, is shown as
                    // received.
                    tvHomeAdapterShopCount.setText("已售" + CommonUtil.getValueNum(Integer.valueOf(item.getSales().replace("+", ""))) + "件");
                }catch (java.lang.NumberFormatException e){
                    e.printStackTrace();
                    tvHomeAdapterShopCount.setText("已售" + item.getSales() + "件");
                }
            } else {
                tvHomeAdapterShopCount.setText("已售0件");
            }
        } else {
            tvHomeAdapterShopCount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getCoupon_money())) {
            tvHomeAdapterShopCoupon.setVisibility(View.VISIBLE);
            tvHomeAdapterShopCoupon.setText("券¥" + item.getCoupon_money());
        } else {
            tvHomeAdapterShopCoupon.setVisibility(View.GONE);
        }

        // When StringUtils reports the commission as empty, 0 is shown.
        tvHomeAdapterShopEarn.setText("积分" + (StringUtils.isEmpty(item.getCommission()) ? "0" : item.getCommission()));

        // The literal comes first, so a null type simply does not match. These overrides run after
        // the defaults and replace them. The sold text is set even when the count view is hidden,
        // and without an empty check, so a null goods_sales reads "已售null件".
        if ("5".equals(item.getType())){
            homeVideo.setVisibility(View.VISIBLE);
            imgAdapterHomeShopName.setText(item.getGoods_name());
            tvHomeAdapterShopPrice.setText(item.getGoods_price());
            tvHomeAdapterShopCount.setText("已售"+item.getGoods_sales()+"件");
            tvHomeAdapterShopEarn.setText("积分" + (StringUtils.isEmpty(item.getGoods_commission()) ? "0" : item.getGoods_commission()));
        }else {
            homeVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect on rows bound afterwards; rows already on screen keep their state until they
     * are rebound.
     */
    public void setSaleGone(boolean gone) {
        if (gone) {
            isShow = false;
        } else {
            isShow = true;
        }
    }
}
